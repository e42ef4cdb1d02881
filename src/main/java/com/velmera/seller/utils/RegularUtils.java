package com.velmera.seller.utils;

public class RegularUtils {

    /**
     * A mainland mobile number: 11 digits starting 13-19.
     */
    public static boolean decPhone(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * At least 6 characters, letters and digits only, with at least one of each.
     */
    public static boolean decPwd(String pwd) {
        return pwd != null && pwd.matches("(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,}");
    }

    /**
     * A resident ID card number: 18 characters with a valid birth date and check character
     * (ISO 7064 MOD 11-2, X for 10), or the old 15-digit form.
     */
    public static boolean decIDCard(String id) {
        if (id == null) {
            return false;
        }
        if (id.matches("[1-9]\\d{7}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}")) {
            return true;
        }
        if (!id.matches("[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }
}
