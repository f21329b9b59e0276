package takeaway.com.takeawaydomainframework.dao;

/**
 * Company settings from /companyDetails; currency_symbol may be an HTML entity such as "&euro;".
 */
public class CompanyDetailsDao {
    /**
     * Field names equal the JSON keys; an entity symbol needs HTML decoding before display, e.g.
     * "&euro;" becomes "€".
     */
    String is_moncardo, currency_code_position, currency_symbol, currency_code;

    public String getIs_moncardo() {
        return is_moncardo;
    }

    public String getCurrency_code_position() {
        return currency_code_position;
    }

    public String getCurrency_symbol() {
        return currency_symbol;
    }

    public String getCurrency_code() {
        return currency_code;
    }

}
