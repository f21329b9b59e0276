/*
 * Mutable holder for one branch printer's settings: identifiers, login name and password, status,
 * and header and footer text. Every field is a String that stays null until its setter runs, and
 * each getter returns the stored value unchanged, so callers that parse the status or id must
 * handle null.
 */
package takeaway.com.takeawaydomainframework.dao;

public class BranchPrintersVO {
	/**
	 * Package-private fields, so classes in this package can read or write them without the
	 * accessors.
	 */
	String printer_header_text, printer_footer_text, printer_status, id;
	String printer_id, printer_username, printer_password;

	public String getPrinter_id() {
		return printer_id;
	}

	public void setPrinter_id(String printer_id) {
		this.printer_id = printer_id;
	}

	public String getPrinter_username() {
		return printer_username;
	}

	public void setPrinter_username(String printer_username) {
		this.printer_username = printer_username;
	}

	public String getPrinter_password() {
		return printer_password;
	}

	public void setPrinter_password(String printer_password) {
		this.printer_password = printer_password;
	}

	public String getPrinter_status() {
		return printer_status;
	}

	public void setPrinter_status(String printer_status) {
		this.printer_status = printer_status;
	}

	public String getPrinter_header_text() {
		return printer_header_text;
	}

	public void setPrinter_header_text(String printer_header_text) {
		this.printer_header_text = printer_header_text;
	}

	public String getPrinter_footer_text() {
		return printer_footer_text;
	}

	public void setPrinter_footer_text(String printer_footer_text) {
		this.printer_footer_text = printer_footer_text;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
