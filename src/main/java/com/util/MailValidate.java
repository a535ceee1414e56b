package com.util;

/**
 * A simple validator class that checks the input of an email address.
 *
 *  
 */
public class MailValidate {
    public final static String emailSymb = 
  "QWERTYUIOPASDFGHJKLZXCVBNMqwertyuiopasdfghjklzxcvbnm1234567890_.-@";
    public final static String emailSymbSpec = "1234567890_.-@";
    
    /**
     * Checks the e-mail string send as input
     * if the input is wrong the method returns a false, else it returns a true
     * @returns boolean wheter the input is check successfully
     */
    public static boolean check(String email) {
        if (email == null) return false;
        // Anything shorter than five characters is rejected before any other check.
        if (email.length() < 5) return false;
        
        for (int i=0; i<email.length(); i++) {
          if (emailSymb.indexOf(email.charAt(i)) < 0)
             return false;
        } 
        // A digit, '_', '.', '-' or '@' may not come first, so an '@' found below is never at
        // index 0.
        if (emailSymbSpec.indexOf(email.charAt(0)) >= 0) 
          return false;
        
        int at = email.indexOf("@");
        // at is -1 when there is no '@'.
        if (at <= 0) return false;
                
        String serverpart = email.substring(at+1);
        if (serverpart.length() < 3) return false;
        
        if (serverpart.indexOf("@") >= 0) 
           return false;
        
        int point = serverpart.lastIndexOf('.');
        if (point > serverpart.length()-3) 
           return false;
        
        return true;
    }
    
}
