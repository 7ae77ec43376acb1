/*
 * Holds an ok flag, an Error value, user and pass strings, two integer ids and a token.
 */
package es.welnonix.android.model;

public class LoginResponse {

   public Boolean ok;
   public  Error error;
    public String user;
    public String pass;
    public Integer iduser;
    public Integer id;
    public String usrToken;
	/**
	 * The string form includes the pass and usrToken values as they stand.
	 */
	@Override
	public String toString() {
		return "LoginResponse [ok=" + ok + ", error=" + error + ", user="
				+ user + ", pass=" + pass + ", iduser=" + iduser + ", id="
				+ id + ", usrToken=" + usrToken + "]";
	}

}
