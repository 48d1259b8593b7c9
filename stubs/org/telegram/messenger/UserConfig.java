/*
 * Stand-in for the messenger framework's account list: the selected account.
 */
package org.telegram.messenger;

public class UserConfig {

    public static int selectedAccount = 0;
}
