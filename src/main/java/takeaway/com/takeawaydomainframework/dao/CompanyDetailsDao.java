package takeaway.com.takeawaydomainframework.dao;

/**
 * Company settings from /companyDetails; currency_symbol may be an HTML entity such as "&euro;".
 */
public class CompanyDetailsDao {
    String is_moncardo, currency_code_position, currency_symbol, currency_code;

    public String getIs_moncardo() {
        return is_moncardo;
    }

    public void setIs_moncardo(String is_moncardo) {
        this.is_moncardo = is_moncardo;
    }

    public String getCurrency_code_position() {
        return currency_code_position;
    }

    public void setCurrency_code_position(String currency_code_position) {
        this.currency_code_position = currency_code_position;
    }

    public String getCurrency_symbol() {
        return currency_symbol;
    }

    public void setCurrency_symbol(String currency_symbol) {
        this.currency_symbol = currency_symbol;
    }

    public String getCurrency_code() {
        return currency_code;
    }

    public void setCurrency_code(String currency_code) {
        this.currency_code = currency_code;
    }
}
