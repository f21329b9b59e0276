/*
 * Deserializes a JSON string into the given type using a fresh Gson instance.
 */
package takeaway.com.coreframework.Models;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonDataParser {
    public static <T> T getInternalParser(String response, Type type) {
        Gson gson = new Gson();
        return gson.fromJson(response, type);
    }
}
