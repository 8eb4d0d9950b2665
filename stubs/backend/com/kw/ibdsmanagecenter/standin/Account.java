// Stand-in for the app's back end (the real server can't be had here): one user account and its state.
package com.kw.ibdsmanagecenter.standin;

/**
 * A user held by the stand-in server. Every field that can change is read and written only while
 * holding the server's state lock.
 */
final class Account {
    final String id;
    final String username;
    final String nickName;
    /** The user's web home path, or null when the user has none. */
    final String homePath;
    String password;
    boolean smsRemark;
    boolean cancelled;
    String deviceToken;
    String deviceSource;

    Account(String id, String username, String password, String nickName, boolean smsRemark,
            String homePath) {
        this.id = id;
        this.username = username;
        this.password = password;
        this.nickName = nickName;
        this.smsRemark = smsRemark;
        this.homePath = homePath;
    }
}
