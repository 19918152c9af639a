package com.zaltalio.expinquiry.data;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Date;
import java.util.List;

/**
 * A user, stored in the `User` table (id comes from the server; -1 is the local Guest) and sent
 * to and from the server by Gson. The relation lists are transient, so Gson skips them.
 */
public class User extends BaseModel {

    /**
     * Express.userID and UserToken.userId are matched against this. Changing it after a list is
     * cached leaves that list stale.
     */
    private int id;
    private String name;
    private String password;
    private int gender;
    private String phone;
    private String avatar;
    /**
     * When this copy was last fetched from the server; stamped locally.
     */
    private Date lastStateFromServer;

    private transient List<Express> expresses;
    private transient List<UserToken> userTokens;

    /**
     * A public no-arg constructor lets the table adapter and Gson create instances.
     */
    public User() {
    }

    /**
     * Parcels of this user (Express.userID = id), queried on first call and then cached.
     */
    public List<Express> getExpresses() {
        // The list is cached even when empty and never reloaded. Rows saved later only show
        // through a fresh User object.
        if (expresses == null) {
            expresses = SQLite.select()
                    .from(Express.class)
                    .where(Express_Table.userID.eq(id))
                    .queryList();
        }
        return expresses;
    }

    /**
     * Tokens of this user (UserToken.userId = id), queried on first call and then cached.
     */
    public List<UserToken> getUserTokens() {
        // This cache works the same way: it is loaded once, even if empty.
        if (userTokens == null) {
            userTokens = SQLite.select()
                    .from(UserToken.class)
                    .where(UserToken_Table.userId.eq(id))
                    .queryList();
        }
        return userTokens;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Date getLastStateFromServer() {
        return lastStateFromServer;
    }

    public void setLastStateFromServer(Date lastStateFromServer) {
        this.lastStateFromServer = lastStateFromServer;
    }

    /**
     * Leaves out the password, since users are logged.
     */
    @Override
    public String toString() {
        return "User{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", gender=" + gender +
                ", phone='" + phone + '\'' +
                ", avatar='" + avatar + '\'' +
                ", lastStateFromServer=" + lastStateFromServer +
                '}';
    }
}
