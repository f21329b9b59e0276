/*
 * Declares eight single-method callbacks for account operations: login, sign-up, forgotten and
 * reset password, password update, logout, account deletion and company details. Each receives its
 * result as one String, and the interfaces share no state and need no call order.
 */
package takeaway.com.serviceframework.models;

public class Login {
	public interface ILoginModel{
		void onLoginListner(String result);
	}
	public interface ISignUpModel{
		void onSignUpListener(String result);
	}
	public interface IForgotPasswordModel{
		void onForgotPasswordListener(String result);
	}
	public  interface IForgotResetPasswordModel {
		void onForgotResetPasswordListener(String result);
	}
	public interface IUpdatePasswordModel {
		void onUpdatetPasswordListener(String result);
	}
	public interface ILogOutModel {
		void onLogOutListener(String result);
	}

	public interface IDeleteAccount {
		void onDeleteAccountListener(String result);
	}
	public interface ICompanyDetails {
		void onCompanyDetailsListener(String result);
	}
}
