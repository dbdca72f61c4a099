/*
 * Plain value holder that Dbhandler reuses for three kinds of record: the local user profile, a
 * notification, and a category. Each getter and setter pair reads or writes one package-private
 * field with no checks. A given instance fills only the fields of its own kind, and the rest stay
 * null or 0.
 */
package ir.obdemex.vitamin.database;

public class Contacts {

    /**
     * The notification fields are filled by callers before insert_notif. get_user_info fills the
     * user fields, and Select_category fills catId and catTitle.
     */
    String catTitle , notificationTitle , phoneNumber , cellNumber , notificationMessage;
    String userName, userAvatar , city,  social_number , email;
    int catStatus , catId , notificationId;
    /**
     * userId, userCheck and catStatus are not set by any Dbhandler read shown, so on loaded
     * objects they stay 0 unless set elsewhere.
     */
    int userId, age , userCheck;

    public void setUser_id(int userid) {
        this.userId = userid;
    }

    public int getUser_id() {
        return this.userId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phonenumber) {
        this.phoneNumber = phonenumber;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String username) {
        this.userName = username;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String useravatar) {
        this.userAvatar = useravatar;
    }

    /**
     * Kept as a String even though the table column is declared INTEGER. get_user_info reads it
     * with getString, and update_user writes it back as text.
     */
    public String getSocial_number() {
        return social_number;
    }

    public void setSocial_number(String social) {
        this.social_number = social;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCell_number() {
        return cellNumber;
    }

    public void setCell_number(String cellnumber) {
        this.cellNumber = cellnumber;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setEmail (String email){
        this.email = email ;
    }
    public String getEmail(){
        return email;
    }

    /**
     * Dbhandler's own get_user_check and update_user_check read and write the sync column
     * directly, not through this field.
     */
    public void set_user_check (int user_check){
        userCheck = user_check;
    }

    public int get_user_check (){
        return userCheck;
    }

    public void set_notification_id (int id){
        this.notificationId = id;
    }

    public int get_notification_id (){
        return notificationId ;
    }

    public void set_notification_title(String title){
        this.notificationTitle = title ;
    }

    public String get_notification_title(){
        return notificationTitle;
    }

    public void set_notification_message(String message){
        this.notificationMessage = message ;
    }

    public String get_notification_message(){
        return  notificationMessage;
    }

    // category

    public int getCatId() {
        // Category accessors; Select_category returns only rows whose status is 1, so its results
        // carry no status value.
        return catId;
    }

    public void setCatId(int catid) {
        this.catId = catid;
    }
    public String getCaTitle() {
        return catTitle;
    }

    public void setCatTitle(String title) {
        this.catTitle = title;
    }

    public int getCatStat() {
    return catStatus;
}

    public void setCatStat(int stat) {
        this.catStatus = stat;
    }

}
