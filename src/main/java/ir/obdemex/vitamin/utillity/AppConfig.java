package ir.obdemex.vitamin.utillity;

/**
 * Request codes for startActivityForResult must stay distinct so onActivityResult can tell the
 * source apart. Note that video gallery is 113 and camera is 112, the reverse of the image order.
 */
public class AppConfig {


    /**
     * اگر درخواست request  ویدیو یا عکس از طریق گالری باشد مقدار مشخص از طرف اندروید باز میگردد
     * که نشان از موفقیت بازگردادن عکس و یا ویدیو دارد
     */
    public static final int PICK_IMAGE_FROM_GALLERY_CODE = 110;

    //اگر درخواست request  ویدیو یا عکس از طریق دوربین باشد مقدار مشخص از طرف اندروید باز میگردد
    //که نشان از موفقیت بازگردادن عکس و یا ویدیو دارد
    public static final int PICK_IMAGE_FROM_CAMERA_CODE = 111;

    //دادن عنوان request code برای انتخاب ویدیو ها از طریق گالری  برای ان که
    //بتوان از نتیجه بازگشت از برنامه سمت کاربر اطلاعات بدست اورد
    public static final int PICK_VIDEO_FROM_GALLERY_CODE = 113;
    //دادن عنوان request code برای انتخاب ویدیو ها از طریق دوربین برای ان که بتوان از نتیجه بازگشت از ان مطلع شد
    // و در صورت موفقیت اطلاعات را طی مراحل بعد استفاده نمود
    public static final int PICK_VIDEO_FROM_CAMERA_CODE = 112;

}
