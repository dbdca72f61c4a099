/*
 * Lets the user choose a dubsmash, video or image upload, pick a file from the gallery or camera,
 * fill in personal details and send everything to the media upload service. The chosen type is
 * kept in uploadType and mirrored in App.UploadType. Changing the type requests that type's groups
 * from the server, and setupSpinner fills one spinner with either musics or groups.
 * onActivityResult stores the picked file in filePath and previews it. submitUpload then checks
 * the duration, the music or group selection and the file size before handing the Upload record
 * and the path to UploadHelper, and the user details shown on start are read from the local
 * database and written back on each submit.
 */
package ir.obdemex.vitamin.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import ir.obdemex.vitamin.App;
import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.adapter.ArrayAdapterPersian;
import ir.obdemex.vitamin.database.Contacts;
import ir.obdemex.vitamin.database.Dbhandler;
import ir.obdemex.vitamin.dialog.DialogWarning;
import ir.obdemex.vitamin.helper.CameraHelper;
import ir.obdemex.vitamin.helper.GalleryHelper;
import ir.obdemex.vitamin.helper.UploadHelper;
import ir.obdemex.vitamin.model.Group;
import ir.obdemex.vitamin.model.Music;
import ir.obdemex.vitamin.model.Upload;
import ir.obdemex.vitamin.utillity.AppConfig;
import ir.obdemex.vitamin.view.SpinnerTextView;
import ir.obdemex.vitamin.webservice.WebService;
import ir.obdemex.vitamin.webservice.WebServiceType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the three type options, handled in onClick, and as the spinner's
 * item listener.
 */
public class UploadFileActivity extends Activity implements View.OnClickListener,AdapterView.OnItemSelectedListener {

    private Dialog dialog;
    private ProgressBar progressBar;
    private TextView progressText;
    /**
     * filePath starts empty and is emptied again whenever the type changes. An empty path gives a
     * File of length 0, which submitUpload's size check refuses.
     */
    String uploadType, filePath = "";
    /**
     * groupIds and musicIds are rebuilt in setupSpinner so they line up index for index with the
     * spinner labels. Index 0 holds 0 for the placeholder label.
     */
    List<Integer> groupIds;
    List<Integer> musicIds;
    /**
     * Cleared and refilled on every submit; its list form becomes the upload description.
     */
    ArrayList<String> descriptionParts = new ArrayList<>();
    Dbhandler dbHandler;
    Typeface typeface;
    SpinnerTextView spinner;
    /**
     * A value of 0 means nothing chosen. submitUpload needs a non-zero musicId for dubsmash and a
     * non-zero groupId for image and video. musicId can also be preset from the intent extras.
     */
    int musicId,groupId;
    ArrayList<Music> musics = new ArrayList<Music>();
    ArrayList<Group> groups = new ArrayList<Group>();

    LinearLayout dubsmashOption;
    LinearLayout videoOption;
    LinearLayout imageOption;

    EditText userNameInput;
    EditText ageInput;
    EditText socialNumberInput;
    EditText phoneNumberInput;
    EditText emailInput;
    EditText cellNumberInput;
    EditText cityInput;
    EditText titleInput;

    VideoView videoView;

    String pendingText = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_file);
        dbHandler = new Dbhandler(getApplicationContext());
        typeface = Typeface.createFromAsset(getAssets(), "font/BYekan.ttf");

        // readIntentExtras runs before initViews, but initViews then overwrites uploadType with
        // App.UploadType. The shared value therefore decides the highlighted option and the first
        // groups request.
        readIntentExtras();

        initViews();

        ((TextView) findViewById(R.id.okCancleLabelTxt)).setText(getResources().getString(R.string.uploadLabelText));
        ((TextView) findViewById(R.id.okCancleLabelTxt)).setTypeface(typeface);
        ((ImageView) findViewById(R.id.backImg)).setImageResource(R.drawable.arcip);


        findViewById(R.id.menuIcon).setOnClickListener(new UploadCloseClickListener(this));
        findViewById(R.id.okCancleLabelTxt).setOnClickListener(new UploadTitleClickListener(this));

        findViewById(R.id.btnPhotoTaker).setOnClickListener(new ToastClickListener(this));
        findViewById(R.id.playPauseBtn).setOnClickListener(new GalleryPickClickListener(this));
        findViewById(R.id.uploadBtn).setOnClickListener(new UploadSubmitClickListener(this));

        findViewById(R.id.btnPhotoTaker).setOnClickListener(new NoOpPhotoTakerClickListener(this));
        findViewById(R.id.btnVideoTaker).setOnClickListener(new NoOpVideoTakerClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this screen as the app's current activity while it is in the foreground.
        App.currentActivity = this;

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the shared reference only if it still points at this screen, so an activity that
        // registered itself in the meantime keeps its entry.
        if (App.currentActivity == this)
            App.currentActivity = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the four gallery and camera request codes combined with RESULT_OK are handled. A
        // cancelled pick leaves filePath and the current preview unchanged.
        if ((requestCode == AppConfig.PICK_IMAGE_FROM_GALLERY_CODE || requestCode == AppConfig.PICK_IMAGE_FROM_CAMERA_CODE
                ||requestCode == AppConfig.PICK_VIDEO_FROM_GALLERY_CODE || requestCode == AppConfig.PICK_VIDEO_FROM_CAMERA_CODE)
                && resultCode == RESULT_OK) {

            // A missing result intent is only logged, and the earlier selection stays in place.
            if (data == null) {
                Log.i("LOG", "Intent data is null");
            } else {

                switch (requestCode) {
                    case AppConfig.PICK_IMAGE_FROM_GALLERY_CODE:
                        if (dialog != null)
                            dialog.cancel();
                        findViewById(R.id.previewVideo).setVisibility(View.INVISIBLE);
                        // This resolved path is the file that checkDuration reads and that
                        // submitUpload sizes and uploads.
                        filePath = GalleryHelper.getRealImagePathFromURI(data.getData(), this);
                        File file = new File(filePath);
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        findViewById(R.id.uploadedImagePreview).setVisibility(View.VISIBLE);
                        showScaledBitmap(bitmap, (ImageView)findViewById(R.id.uploadedImagePreview));

                        break;
                    case AppConfig.PICK_IMAGE_FROM_CAMERA_CODE:
                        if (dialog != null)
                            dialog.cancel();
                        findViewById(R.id.previewVideo).setVisibility(View.INVISIBLE);
                        filePath = CameraHelper.getImagePathFromUri(data, this);
                        // The path and the preview bitmap come from the same result intent through
                        // two separate helper calls.
                        Bitmap capturedImage = CameraHelper.getImageBitmapFromUri(data, this);
                        findViewById(R.id.uploadedImagePreview).setVisibility(View.VISIBLE);
                        showScaledBitmap(capturedImage, (ImageView) findViewById(R.id.uploadedImagePreview));
                        break;
                    case AppConfig.PICK_VIDEO_FROM_CAMERA_CODE:
                        if (dialog != null)
                            dialog.cancel();
                        findViewById(R.id.uploadedImagePreview).setVisibility(View.INVISIBLE);
                        filePath = CameraHelper.getRealVideoPathFromURI(data.getData(), this);
                        videoView.setVisibility(View.VISIBLE);
                        // The stored file path is parsed as a URI for the VideoView, and playback
                        // starts at once as the preview.
                        Uri videoUri = Uri.parse(filePath);
                        videoView.setVideoURI(videoUri);
                        videoView.start();
                        break;
                    case AppConfig.PICK_VIDEO_FROM_GALLERY_CODE:
                        if (dialog != null)
                            dialog.cancel();
                        findViewById(R.id.uploadedImagePreview).setVisibility(View.INVISIBLE);
                        filePath = GalleryHelper.getRealVideoPathFromURI(data.getData(), this);
                        Log.d("LOOOOG", uploadType + "---" + data.getData());
                        // This follows the INVISIBLE set above, so for gallery videos the image
                        // preview also stops taking layout space.
                        findViewById(R.id.uploadedImagePreview).setVisibility(View.GONE);
                        videoView.setVisibility(View.VISIBLE);
                        Uri galleryUri = Uri.parse(filePath);
                        videoView.setVideoURI(galleryUri);
                        videoView.start();
                        break;

                }
            }
        }
    }


    /**
     * Reads the optional type, and a musicId only when a list extra is present. A missing musicId
     * becomes 0, and without the list extra musicId keeps its field default of 0.
     */
    private void readIntentExtras() {

        Intent gettingExtra = getIntent();
        if (gettingExtra.hasExtra("type")) {
            uploadType = gettingExtra.getStringExtra("type");
        }
        if (gettingExtra.hasExtra("list")) {
            if (gettingExtra.hasExtra("musicId")) {
                musicId = gettingExtra.getIntExtra("musicId", 0);
            } else {
                musicId = 0;
            }
        }
    }

    private void initViews() {


        titleInput = findViewById(R.id.fileTitle);
        titleInput.setTypeface(typeface);

        // --- User information --- //
        userNameInput = findViewById(R.id.adUserName);
        userNameInput.setTypeface(typeface);

        cityInput = findViewById(R.id.adCity);
        cityInput.setTypeface(typeface);

        cellNumberInput = findViewById(R.id.adCellNumber);
        cellNumberInput.setTypeface(typeface);

        emailInput = findViewById(R.id.adEmail);
        emailInput.setTypeface(typeface);

        ageInput = findViewById(R.id.adAge);
        ageInput.setTypeface(typeface);

        socialNumberInput = findViewById(R.id.adSocialNumber);
        socialNumberInput.setTypeface(typeface);

        phoneNumberInput = findViewById(R.id.adPNumber);
        phoneNumberInput.setTypeface(typeface);

        // --- end of User information --- //

        // ---- buttons to choose music - video - image ------ //
        TextView dubmashLbl = findViewById(R.id.dubmashLbl);
        dubmashLbl.setTypeface(typeface);
        TextView videoLbl = findViewById(R.id.vidLbl);
        videoLbl.setTypeface(typeface);

        TextView imageLbl = findViewById(R.id.imageLbl);
        imageLbl.setTypeface(typeface);

        Button galleryBtn = findViewById(R.id.playPauseBtn);
        galleryBtn.setTypeface(typeface);

        Button sendBtn = findViewById(R.id.uploadBtn);
        sendBtn.setTypeface(typeface);

        Button takeBtn = findViewById(R.id.btnPhotoTaker);
        takeBtn.setTypeface(typeface);
        progressBar = findViewById(R.id.progressBar);
        progressText = findViewById(R.id.progressT);
        progressText.setTypeface(typeface);

        videoView = findViewById(R.id.previewVideo);
        videoView.requestFocus();
        videoView.setBackgroundColor(Color.TRANSPARENT);
        videoView.setOnPreparedListener(new MediaPreparedListener(this));
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        mediaController.setMediaPlayer(videoView);
        videoView.setMediaController(mediaController);

        // Prefills the form from the local user table. With several rows the last one wins. An age
        // of 0 is shown as an empty field, which matches saveUserInfo storing an empty or
        // non-numeric age as 0.
        List<Contacts> contactList = dbHandler.get_user_info();
        for (Contacts cn : contactList) {
            userNameInput.setText(cn.getUserName());
            if (cn.getAge() != 0)
                ageInput.setText(cn.getAge() + "");
            else
                ageInput.setText("");
            socialNumberInput.setText(cn.getSocial_number());
            phoneNumberInput.setText(cn.getPhoneNumber());
            emailInput.setText(cn.getEmail());
            cellNumberInput.setText(cn.getCell_number());
            cityInput.setText(cn.getCity());
        }

        // Any type read from the intent is replaced here, and the groups request for this type is
        // sent straight away.
        uploadType = App.UploadType;
        loadGroups(uploadType);


        dubsmashOption = findViewById(R.id.dubsmashOption);
        dubsmashOption.setOnClickListener(this);

        videoOption = findViewById(R.id.vidOption);
        videoOption.setOnClickListener(this);

        imageOption = findViewById(R.id.pictureOption);
        imageOption.setOnClickListener(this);

        // At start only the option matching the current type is highlighted; an unknown type
        // highlights none.
        if (uploadType.equals("dubsmash")){
            dubsmashOption.setBackgroundResource(R.drawable.category_play_bg);
        } else if(uploadType.equals("video")){
            videoOption.setBackgroundResource(R.drawable.category_play_bg);
        } else if(uploadType.equals("image")){
            imageOption.setBackgroundResource(R.drawable.category_play_bg);
        }
    }

    /**
     * Scales to a fixed width of 480 pixels and keeps the aspect ratio. For example, a 1920x1080
     * picture has a ratio of 1.777..., so its height becomes 480 / 1.777... = 270 pixels. A
     * portrait 1080x1920 picture has a ratio of 0.5625 and becomes 853 pixels high.
     */
    private void showScaledBitmap(Bitmap bitmap,ImageView view){
        if (bitmap == null) { // a picture that cannot be decoded has no preview
            view.setImageDrawable(null);
            return;
        }

        int originWidth = bitmap.getWidth();
        int originHeight = bitmap.getHeight();
        int newWidth = 480;
        float dividerFactor = (float)originWidth/(float)originHeight;
        float resizeAmount = newWidth/dividerFactor;
        int newHeight = Math.round(resizeAmount);
        // The false flag turns off filtering, which gives a faster but rougher scale.
        bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false);
        view.setImageBitmap(bitmap);
    }

    /**
     * Copies the form into a Contacts record and writes it to the local database, so the next
     * visit prefills the same values. submitUpload calls it only after the duration and selection
     * checks pass, but before the size check.
     */
    private void saveUserInfo() {
        Contacts c = new Contacts();
        c.setUserName(userNameInput.getText().toString());
        c.setEmail(emailInput.getText().toString());
        c.setCell_number(cellNumberInput.getText().toString());
        c.setCity(cityInput.getText().toString());
        int age;
        try {
            age = Integer.parseInt(ageInput.getText().toString());
        } catch (NumberFormatException e) {
            // an empty or invalid age is stored as 0
            age = 0;
        }
        c.setAge(age);
        c.setSocial_number(socialNumberInput.getText().toString());
        c.setPhoneNumber(phoneNumberInput.getText().toString());
        dbHandler.update_user(c);
    }

    private void loadGroups(String type) {

        // Requests the groups for the given type. The reply is passed to
        // UploadGroupsResponseHandler, which is given this activity and the type.
        new WebService<>(this,1,
                "http://api.example/media/group", WebServiceType.WEBSERVICE_RESPONSE,new UploadGroupsResponseHandler(this,type))
                .addParams("type",type).start();
    }

    /**
     * Fills the spinner from musics when that list has entries, and otherwise from groups. If both
     * lists are empty, no new adapter is set. Label 0 is a placeholder paired with id 0, so
     * position n in the spinner matches index n in musicIds or groupIds.
     */
    final void setupSpinner() {
        spinner = findViewById(R.id.spinner2);
        spinner.setOnItemSelectedListener(this);
        if (!musics.isEmpty()) {
            musicIds = new ArrayList<>();
            List<String> categories = new ArrayList<String>();
            String defaultText = getResources().getString(R.string.loadMusics);
            categories.add(getResources().getString(R.string.loadMusics));
            musicIds.add(0);
            for (int i = 0; i < musics.size(); i++) {
                int id = musics.get(i).music_id;
                String name = musics.get(i).music_name;
                categories.add(name);
                musicIds.add(id);
                // The label whose id equals the current musicId becomes the default; with no match
                // the placeholder stays selected. getPosition returns the first equal label, so a
                // duplicate music name selects its first occurrence.
                if (id == musicId) {
                    defaultText = name;
                }
            }
            Log.d("selected", categories.size() + "---" + categories);

            ArrayAdapterPersian<String> dataAdapter = new ArrayAdapterPersian<String>(this, R.layout.arcip,
                    R.id.spinner_item_text, categories,new MusicSpinnerListener(this));

            spinner.setAdapter(dataAdapter);

            int defaultSelection = dataAdapter.getPosition(defaultText);
            spinner.setSelection(defaultSelection);

        } else if (!groups.isEmpty()) {

            groupIds = new ArrayList<>();
            List<String> categories = new ArrayList<String>();
            String defaultText = getResources().getString(R.string.oneofgroups);
            categories.add(getResources().getString(R.string.oneofgroups));
            groupIds.add(0);
            for (int i = 0; i < groups.size(); i++) {
                int id = groups.get(i).group_id;
                String name = groups.get(i).group_name;
                categories.add(name);
                groupIds.add(id);
                // The same default rule applies to groups: the current groupId's name is chosen if
                // present, and otherwise the placeholder.
                if (id == groupId) {
                    defaultText = name;
                }
            }
            Log.d("selected", categories.size() + "---" + categories);
            ArrayAdapterPersian<String> dataAdapter = new ArrayAdapterPersian<String>(this, R.layout.arcip,
                    R.id.spinner_item_text, categories,new GroupSpinnerListener(this));

            spinner.setAdapter(dataAdapter);

            int defaultSelection = dataAdapter.getPosition(defaultText);
            spinner.setSelection(defaultSelection);

        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Images always pass. For video and dubsmash, the file's duration must come to 1 to 119 whole
     * seconds. For example, 75000 ms gives 0 h, 1 min and 15 s and passes; 60000 ms gives 1 min
     * and 0 s and passes; 120000 ms gives 2 min and fails; 900 ms truncates to 0 s and fails.
     */
    public Boolean checkDuration(){

        Boolean result = true;
        if(uploadType.equals("video") || uploadType.equals("dubsmash")) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            String time = null;
            try {
                // setDataSource throws for an empty or unreadable path. The catch then leaves time
                // null, and the check below treats that as zero.
                retriever.setDataSource(filePath);
                time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            } catch (RuntimeException e) {
                // a file the retriever cannot read has no duration
                e.printStackTrace();
            } finally {
                try {
                    // The retriever is released whether or not reading succeeded.
                    retriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // no duration counts as zero seconds, which is refused below
            long timeInMilliSecond = time == null ? 0 : Long.parseLong( time );
            long timeInSecond = timeInMilliSecond / 1000;
            // Splits the whole seconds into hours, minutes and leftover seconds. For example, 3725
            // s gives 1 h, 2 min and 5 s.
            long hours = timeInSecond / 3600;
            long minutes = (timeInSecond - (3600 * hours)) / 60;
            long seconds = timeInSecond - ((hours * 3600) + (minutes * 60));

            Log.d("llllo", hours + "--" + minutes + "--" + seconds);

            if(hours == 0){
                if(minutes == 1 || minutes == 0) {
                    // With hours at 0 and minutes at 0 or 1, the clip passes when it has a full
                    // minute or any leftover seconds.
                    if((minutes == 1 || seconds > 0) && seconds < 60){
                        result =  true;
                    } else {
                        result = false;
                    }
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
        }
        return result;
    }


    @Override
    public void onClick(View v) {

        // Each option highlights itself, clears the other two and records its type both here and
        // in App.UploadType. It then shows the list section and reloads groups for that type.
        // filePath is emptied and both previews are hidden, so a file picked under the old type
        // cannot be sent under the new one.
        switch (v.getId()){
            case R.id.dubsmashOption:
                dubsmashOption.setBackgroundResource(R.drawable.category_play_bg);
                videoOption.setBackgroundResource(0);
                imageOption.setBackgroundResource(0);
                uploadType = "dubsmash";
                App.UploadType = uploadType;
                findViewById(R.id.ListSection).setVisibility(View.VISIBLE);
                loadGroups(uploadType);
                filePath = "";
                videoView.setVisibility(View.GONE);
                findViewById(R.id.uploadedImagePreview).setVisibility(View.GONE);
                break;
            case R.id.vidOption:
                dubsmashOption.setBackgroundResource(0);
                videoOption.setBackgroundResource(R.drawable.category_play_bg);
                imageOption.setBackgroundResource(0);
                uploadType = "video";
                App.UploadType = uploadType;
                findViewById(R.id.ListSection).setVisibility(View.VISIBLE);
                loadGroups(uploadType);
                filePath = "";
                videoView.setVisibility(View.GONE);
                findViewById(R.id.uploadedImagePreview).setVisibility(View.GONE);
                break;
            case R.id.pictureOption:
                dubsmashOption.setBackgroundResource(0);
                videoOption.setBackgroundResource(0);
                imageOption.setBackgroundResource(R.drawable.category_play_bg);
                uploadType = "image";
                App.UploadType = uploadType;
                findViewById(R.id.ListSection).setVisibility(View.VISIBLE);
                loadGroups(uploadType);
                filePath = "";
                videoView.setVisibility(View.GONE);
                findViewById(R.id.uploadedImagePreview).setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Checks run in this order: duration, then the music or group selection, then file size. Each
     * failure shows its own toast and sends nothing.
     */
    final void submitUpload(){

        Upload upload = new Upload();
        if (checkDuration()) {

            descriptionParts.clear();
            descriptionParts.add(userNameInput.getText().toString());
            descriptionParts.add(ageInput.getText().toString());
            descriptionParts.add(socialNumberInput.getText().toString());
            descriptionParts.add(emailInput.getText().toString());
            descriptionParts.add(cityInput.getText().toString());
            descriptionParts.add(cellNumberInput.getText().toString());
            descriptionParts.add(phoneNumberInput.getText().toString());
            // String.valueOf on the list gives a bracketed, comma-separated text. The substring
            // calls below strip the brackets, so "[x, 20, y]" becomes "x, 20, y".
            String description = String.valueOf(descriptionParts);

            if (uploadType.equals("dubsmash")) {
                // A dubsmash upload is tied to a music, so groupId is forced to 0 and category 3
                // is sent with the video flag set.
                if (musicId != 0) {
                    groupId = 0;
                    upload.set_image_type(false);
                    upload.set_video_type(true);
                    upload.set_category_id(3);

                    upload.set_user_id(dbHandler.get_user_id());
                    upload.set_music_id(musicId);
                    upload.set_group_id(groupId);
                    upload.set_description(description.substring(1, description.length() - 1));
                    upload.set_file_title(titleInput.getText().toString());
                    saveUserInfo();
                    long size = new File(filePath).length();
                    // The file must exist with content and be at most 52428800 bytes (50 x 1024 x
                    // 1024). File.length returns 0 for a missing file or the empty path, so a file
                    // that was never picked is refused here.
                    if (size > 0 && size <= 52428800) {
                        // The upload button and the three type options become unclickable before
                        // the transfer starts. This way the type and file cannot change
                        // mid-upload, and the button cannot launch a second upload.
                        findViewById(R.id.uploadBtn).setClickable(false);
                        findViewById(R.id.dubsmashOption).setClickable(false);
                        findViewById(R.id.pictureOption).setClickable(false);
                        findViewById(R.id.vidOption).setClickable(false);
                        new UploadHelper(this,"http://api.example/media/upload", filePath, upload, new DubsmashUploadFinishListener(this)).setProgress(progressBar, progressText).execute();
                    } else
                        Toast.makeText(UploadFileActivity.this, getResources().getString(R.string.maxFileSize), Toast.LENGTH_LONG).show();
                } else
                    Toast.makeText(UploadFileActivity.this, getResources().getString(R.string.spinnerFileException), Toast.LENGTH_LONG).show();
            } else {
                // Image and video uploads need a group. musicId is cleared to 0, and category 5
                // with the image flag or category 4 with the video flag is sent.
                if (groupId != 0) {
                    musicId = 0;
                    if (uploadType.equals("image")) {
                        upload.set_image_type(true);
                        upload.set_video_type(false);
                        upload.set_category_id(5);
                    } else if (uploadType.equals("video")) {
                        upload.set_image_type(false);
                        upload.set_video_type(true);
                        upload.set_category_id(4);
                    }
                    upload.set_group_id(groupId);
                    upload.set_user_id(dbHandler.get_user_id());
                    upload.set_music_id(musicId);
                    upload.set_description(description.substring(1, description.length() - 1));
                    upload.set_file_title(titleInput.getText().toString());
                    saveUserInfo();
                    long size = new File(filePath).length();
                    if (size > 0 && size <= 52428800) {
                        findViewById(R.id.uploadBtn).setClickable(false);
                        findViewById(R.id.dubsmashOption).setClickable(false);
                        findViewById(R.id.pictureOption).setClickable(false);
                        findViewById(R.id.vidOption).setClickable(false);
                        // Uses the same upload call as the dubsmash branch, but with a different
                        // finish listener.
                        new UploadHelper(this,"http://api.example/media/upload", filePath, upload, new GroupUploadFinishListener(this)).setProgress(progressBar, progressText).execute();
                    } else
                        Toast.makeText(UploadFileActivity.this, getResources().getString(R.string.maxFileSize), Toast.LENGTH_LONG).show();
                } else
                    Toast.makeText(UploadFileActivity.this, getResources().getString(R.string.spinnerUploadException), Toast.LENGTH_LONG).show();

            }


        }else {
            Toast.makeText(UploadFileActivity.this, getResources().getString(R.string.notAllowUploadDuration), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Shows a warning dialog pinned to the top of the screen without dimming what lies behind it.
     * The text is chosen from the result code "timeOut", "false", "true" or "expire"; any other
     * value leaves the title empty.
     */
    public void dialogWarning(String result) {
        final DialogWarning dialogWarning = new DialogWarning(UploadFileActivity.this);
        WindowManager.LayoutParams layoutParams = dialogWarning.getWindow().getAttributes();

        layoutParams.gravity = Gravity.TOP;
        dialogWarning.getWindow().setAttributes(layoutParams);

        // Disable dimming the back ground, so underneath activity will not dimmed.
        dialogWarning.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The animation style is set directly on the window's attributes object after the gravity
        // change has been applied.
        dialogWarning.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialogWarning.show();
        TextView title = dialogWarning.findViewById(R.id.dialogWarningTitle);
        title.setTypeface(typeface);
        String message = "";
        if (result.equals("timeOut")) {
            message = getResources().getString(R.string.timeout);
        } else if (result.equals("false")) {
            message = getResources().getString(R.string.error);
        } else if (result.equals("true")) {
            message = getResources().getString(R.string.uploadSuccess);
        } else if (result.equals("expire")) {
            message = getResources().getString(R.string.expire);
        }

        title.setText(message);
        // Posts a DismissWarningRunnable to run 2000 ms later on a Handler bound to the calling
        // thread's looper.
        new Handler().postDelayed(new DismissWarningRunnable(this, dialogWarning), 2000);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Resets the shared type, so the next time this screen opens it starts on dubsmash.
        App.UploadType = "dubsmash";
    }
}
