/*
 * Plain mutable holder for the metadata of one pending upload, filled through its setters and read
 * by UploadHelper when it builds the multipart form. It has no JSON or parcel mapping.
 */
package ir.obdemex.vitamin.model;

public class Upload {
    /**
     * Kept here, but UploadHelper sends the id from its Dbhandler instead of this value.
     */
    public int user_id;
    public int category_id;
    public int music_id;
    public int group_id;
    public String file_title;
    public String description;
    /**
     * Boxed Boolean, so an unset flag holds null rather than false; UploadHelper tests image_type
     * first and video_type only when image_type is false.
     */
    public Boolean image_type;
    public Boolean video_type;

    public void set_user_id(int user_id) {
        this.user_id = user_id;
    }

    public int get_user_id() {
        return this.user_id;
    }

    public void set_category_id(int category_id) {
        this.category_id = category_id;
    }

    public int get_category_id() {
        return this.category_id;
    }

    public void set_music_id(int music_id) {
        this.music_id = music_id;
    }

    public int get_music_id() {
        return this.music_id;
    }

    public void set_group_id(int group_id) {
        this.group_id = group_id;
    }

    public int get_group_id() {
        return this.group_id;
    }

    public void set_file_title(String file_title) {
        this.file_title = file_title;
    }

    public String get_file_title() {
        return this.file_title;
    }

    public void set_description(String description) {
        this.description = description;
    }

    public String get_description() {
        return this.description;
    }

    public void set_image_type(Boolean image_type) {
        this.image_type = image_type;
    }

    public Boolean get_image_type() {
        return this.image_type;
    }

    public void set_video_type(Boolean video_type) {
        this.video_type = video_type;
    }

    public Boolean get_video_type() {
        return this.video_type;
    }


}
