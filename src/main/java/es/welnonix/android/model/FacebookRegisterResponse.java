/*
 * Holds an ok flag, an Error value, user and pass strings, a user id and a token.
 */
package es.welnonix.android.model;

public class FacebookRegisterResponse {
	
	public Boolean ok;
	public  Error error;
    public String user;
    public String pass;
    public Integer iduser;
    public String usrToken;
	   

}
