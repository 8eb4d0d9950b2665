// Stand-in for the messagekit chat UI library (not served here).
package tz.co.hosannahighertech.messagekit.commons.models;

public interface IUser {
    String getId();

    String getName();

    String getAvatar();
}
