/*
 * Holds the signed-in user's id, names, email, mobile, auth token and unread notification count.
 * token and notification_count have getters but no setters, so code outside this package cannot
 * change them through the class.
 */
package takeaway.com.takeawaydomainframework.dao;

/**
 * Logged-in user from /login and /signUp; token is the auth token sent with later requests.
 */
public class LoginVO {
    String id, token;
    /**
     * Stays 0 when it is never filled.
     */
    int notification_count;
    String firstname, lastname, email, mobile;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public int getNotification_count() {
        return notification_count;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
