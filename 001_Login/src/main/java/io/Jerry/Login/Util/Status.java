/*
 * Steps a player can be in, stored per Player in Main.Statuses.
 */
package io.Jerry.Login.Util;

public enum Status {
	LOGIN,
    LOGOUT, 
    NORMAL,
    REGISTER,
    UNREGISTER,
    CHANGE_STEP1, 
    CHANGE_STEP2,
    CHANGE_OTHER,
    PIRACY_TO_GENUINE,
    GENUINE_CHECK_STEP1,
    GENUINE_CHECK_STEP2,
    BAN
    ;
}
