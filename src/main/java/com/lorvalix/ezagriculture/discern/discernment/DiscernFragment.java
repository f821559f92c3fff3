/*
 * Camera screen that identifies crop diseases or pests from photos and, in plant mode, names the
 * plant shown. Photos from the camera or gallery go to the presenter, which returns a request id
 * per photo. SparseArrays keyed by that id join the thumbnail path, the saved original, the AI
 * result and the pending upload, whichever of the file save or the AI reply comes first. When the
 * start button is tapped, the AI results are posted together, a child fragment shows the combined
 * result, and then the queued original images are uploaded. The presenter must be set before
 * onCreateView runs.
 */
package com.lorvalix.ezagriculture.discern.discernment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lorvalix.ezagriculture.MainApplication;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.discern.MainActivity;
import com.lorvalix.ezagriculture.discern.ReliableUploader;
import com.lorvalix.ezagriculture.discern.activity.ChooseImageActivity;
import com.lorvalix.ezagriculture.discern.data.preference.center.DataCenter;
import com.lorvalix.ezagriculture.discern.fragment.IdentifyResultFragment;
import com.lorvalix.ezagriculture.discern.fragment.PlantCategoryFragment;
import com.lorvalix.ezagriculture.discern.iflowercamera.SimpleCamera;
import com.lorvalix.ezagriculture.discern.network.bean.HblFlowerInfo;
import com.lorvalix.ezagriculture.discern.network.bean.HblPage;
import com.lorvalix.ezagriculture.discern.network.bean.SickClassifyLogResult;
import com.lorvalix.ezagriculture.discern.network.bean.UploadResult;
import com.lorvalix.ezagriculture.discern.network.json.Response;
import com.lorvalix.ezagriculture.discern.util.DefaultUtils;
import com.lorvalix.ezagriculture.discern.util.DialogUtils;
import com.lorvalix.ezagriculture.discern.util.FileUtils;
import com.lorvalix.ezagriculture.discern.util.NbzGlide;
import com.lorvalix.ezagriculture.discern.util.SystemTools;
import com.lorvalix.ezagriculture.net.Services;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * 识别界面
 */
public class DiscernFragment extends Fragment implements DiscernContract.View, SimpleCamera.CameraIdleListener {

    private static final String TAG = "DiscernFragment";

    /**
     * Set through setPresenter before onCreateView, which uses it through setSickMode and
     * selectPlant; onCreateView builds one itself only when restoring state with none set.
     */
    private DiscernContract.Presenter mPresenter;

    @BindView(R.id.fdSwipeView)//球
            View ball;

    @BindView(R.id.cameraStub)//预览界面
            ViewStub cameraStub;

    @BindView(R.id.msgView)
    View msgView;
    @BindView(R.id.showStep)
    TextView mStepView;
    private String shareNameInfo;

    @BindView(R.id.ldl_recyclerView)
    RecyclerView mRecyclerView;
    DiscernAdapter mAdapter;//病虫害列表

    private Dialog progressDialog;

    @BindView(R.id.discern_category_layout)
    View categoryLayout;
    @BindView(R.id.discern_plant_result_layout)
    View plantResultLayout;
    @BindView(R.id.discern_result_layout)
    View resultLayout;

    BlurTransformation mBlurTransformation;

    @BindView(R.id.ldl_findCountTextView)
    TextView mFindCountTextView;//显示①

    @BindView(R.id.discern_selected_plant)
    TextView discernSelectedPlant;//显示植物名称《、》
    @BindView(R.id.discern_selected_plant_tip)
    View selectedPlantTip;
    @BindView(R.id.discern_ai_tip)
    TextView aiTip;//“点击拍摄，自动识别病虫害”

    @BindView(R.id.discern_plant_result_name)
    TextView plantResultName;//显示选择的植物名称
    @BindView(R.id.discern_plant_result_tip)
    TextView plantResultTip;//正在升级，无法识别

    @BindView(R.id.discern_scanProgressView)
    View scanProgressView;//扫描进度

    SimpleCamera mSimpleCamera;//相机

    private String mCropPicPath;
    private Bitmap mCropBitmap;

    @BindView(R.id.fd_bottomCenterContainer)View mTakeContainer;//拍摄图片
    @BindView(R.id.take_pic)
    View takePic;//拍摄图片
    @BindView(R.id.gallery)
    View mGallery;

    @BindView(R.id.discern_flashModeIcon)
    ImageView mFlashModeImageView;
    @BindView(R.id.discern_flashMode)
    View mFlashModeLayout;
    private int mCurrentFlashMode;//闪光灯



    @BindView(R.id.tv_insect_sick)
    TextView tvInsectSick;
    @BindView(R.id.tv_sick)
    TextView tvSick;
    @BindView(R.id.v_insect_sick)
    View vInsectSick;
    @BindView(R.id.v_sick)
    View vSick;

    private IdentifyResultFragment identifyResultFragment;//识别结果显示界面
    private PlantCategoryFragment plantCategoryFragment;//植物分类
    /**
     * AI results for the photos still on screen, in arrival order; requestResult posts them as the
     * classify logs, and onTackPicClick uses their count for the nine-photo limit.
     */
    private List<HblPage> sickInfos = new ArrayList<>();
    /**
     * Uploads waiting for a successful final classification; requestResult submits and clears
     * them, and deleting a photo withdraws its entry.
     */
    private List<ReliableUploader.Upload> uploads = new ArrayList<>();
    /**
     * True on the disease tab, where a plant must be chosen before identifying; false on the pest
     * tab, which sends the fixed plant name 害虫.
     */
    private boolean mIsSickSelected = false;
    /**
     * Set by categorySelected so that hideDialog starts identifying once the re-requests finish;
     * startIdentify clears it again.
     */
    private boolean mSelectedCategoryToIdentify = false;

    /**拍摄图片区域*/
    @BindView(R.id.ll_picture)
    LinearLayout llPicture;
    @BindView(R.id.discern_start)
    LinearLayout discernStart;
    @BindView(R.id.discern_tokenPictures)
    RecyclerView tokenPicturesView;//拍摄后Image
    private TokenPictureAdapter tokenPictureAdapter;

    /**
     * Original image path per request id, stored when the save finishes before the AI result so
     * that showResponseInfo can build the uploader.
     */
    private SparseArray<String> largePictureForRequest = new SparseArray<>();
    /**
     * Thumbnail path per request id. A key here means the photo is still shown; isContainsRequest
     * tests it and onDeleteClick removes it.
     */
    private SparseArray<String> smallPictureForRequest = new SparseArray<>();
    private SparseArray<String> galleryPictureForRequest = new SparseArray<>();
    /**
     * AI result per request id, so that a save finishing after the result can still build its
     * uploader in onSavingPictureFinish.
     */
    private SparseArray<HblPage> sickInfoForRequest = new SparseArray<>();
    /**
     * Uploader built for each request id, kept so that deleting a photo can take it back out of
     * uploads.
     */
    private SparseArray<ReliableUploader.Upload> uploadsForRequests = new SparseArray<>();

    /**Bitmap*/
    private Bitmap mSrcBitmap;
    private Bitmap mScaleBitmap;
    /**
     * Recycled and cleared by startCameraPreview once the preview restarts.
     */
    private Bitmap newestCropBitmap;//最新剪切的Bitmap



    @Nullable
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discern, container, false);
        ButterKnife.bind(this, view); //绑定Fragment
        // Only a restore creates a presenter here; on a fresh start it must already have been
        // supplied.
        if (savedInstanceState != null)//恢复保存的状态
        {
            if (mPresenter == null)
                mPresenter = new DiscernPresenter(this);
            mPresenter.onRestoreInstanceState(savedInstanceState);
        }

        mBlurTransformation = new BlurTransformation(getActivity(), 10);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));




        //初始化病虫害列表数据适配器
        mAdapter = new DiscernAdapter();
        mRecyclerView.setAdapter(mAdapter);

        //初始化tokenPictureAdapter
        tokenPicturesView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        tokenPictureAdapter = new TokenPictureAdapter();
        tokenPicturesView.setAdapter(tokenPictureAdapter);

        //初始化识别结果显示界面
        identifyResultFragment = (IdentifyResultFragment) getChildFragmentManager().findFragmentById(R.id.discern_result);
        identifyResultFragment.setType(1);

        plantCategoryFragment = (PlantCategoryFragment) getChildFragmentManager().findFragmentById(R.id.discern_category);
        plantResultLayout.setVisibility(View.GONE);
        scanProgressView.setVisibility(View.GONE);


//设置图片区域的上边距
        RelativeLayout.LayoutParams llPictureParams = (RelativeLayout.LayoutParams) llPicture.getLayoutParams();
        // Integer division happens before multiplying. For example, a 1080×1920 screen gives
        // 1080/9*7 = 840 plus 1920/9*2 = 426, so the top margin is 1266 plus px2dp(20).
        llPictureParams.setMargins(0,DefaultUtils.getScreenWidth(getActivity())/9*7+DefaultUtils.getScreenHeight(getActivity())/9*2+ DefaultUtils.px2dp(getActivity(), 20),0,0);
        llPicture.setLayoutParams(llPictureParams);

        // Starts on the pest setup: sick mode in the presenter and the plant name 害虫, while
        // mIsSickSelected stays false.
        setSickMode(true);
        selectPlant("害虫");

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.start();
        // Runs on every resume, before the early return below, so the presenter restarts even when
        // the camera already exists.
        galleryPictureForRequest.clear();//清空图库图片记录

        if (mSimpleCamera != null) return;    //相机已创建则不再执行动画

        // Moves the ball down by half the button size before it grows.
        ball.setTranslationY(getResources().getDimension(R.dimen.discern_take_picture_button_half));

        //球放大的比例
        float scale = (float) (Math.sqrt(
                Math.pow(SystemTools.getScreen(MainApplication.getInstance()).height(), 2)+
                        Math.pow(SystemTools.getScreen(MainApplication.getInstance()).width(),2))/
                getResources().getDimension(R.dimen.discern_take_picture_button))*2;



        // The scale above is twice the screen diagonal divided by the button size, so the ball
        // grows to cover the whole screen. For example, a 1080×1920 screen has a diagonal of about
        // 2203 px, and with a 150 px button the factor is about 29.4.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(ball, "scaleX", scale),
                ObjectAnimator.ofFloat(ball, "scaleY", scale)
        );

        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                //cameraStub.inflate()为第一次执行的时候创建一个View对象，返回值时一个view对象，所以不会为null
                if (cameraStub != null && mSimpleCamera == null) {
                    // A ViewStub can be inflated only once and is then replaced in the layout,
                    // which is why mSimpleCamera is checked first.
                    mSimpleCamera = (SimpleCamera) cameraStub.inflate();
                    mSimpleCamera.setCameraIdleListener(DiscernFragment.this);
                    mSimpleCamera.setDstSize(500,500);//设置拍照后的大小尺寸
                    mSimpleCamera.setPictureQuality(2);
                    // The camera starts transparent and fades to 1 over 400 ms; onTackPicClick
                    // ignores taps until the alpha reaches 0.99.
                    mSimpleCamera.setAlpha(0);
                    mSimpleCamera.setOnTouchListener(myTouchListener);
                    mSimpleCamera.animate().alpha(1f)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    System.gc();//强制垃圾回收器进行垃圾回收
                                    System.runFinalization();//运行待终结对象的finalize方法
                                }
                            })
                            .setInterpolator(new AccelerateInterpolator())
                            .setDuration(400).start();
                }
            }
        });
        set.setDuration(400);
        set.start();//动画开始

        //gallery:图库图片按钮
        mGallery.setAlpha(0f);
        mTakeContainer.setAlpha(0f);
        AnimatorSet set2 = new AnimatorSet();
        // Each control fades in while scaling 0.3 → 1.05 → 0.9 → 1, a small overshoot that then
        // settles.
        set2.playTogether(
                ObjectAnimator.ofFloat(mGallery, "alpha", 0, 1, 1, 1),
                ObjectAnimator.ofFloat(mGallery, "scaleX", 0.3f, 1.05f, 0.9f, 1),
                ObjectAnimator.ofFloat(mGallery, "scaleY", 0.3f, 1.05f, 0.9f, 1),
                ObjectAnimator.ofFloat(mFlashModeLayout, "alpha", 0, 1, 1, 1),
                ObjectAnimator.ofFloat(mFlashModeLayout, "scaleX", 0.3f, 1.05f, 0.9f, 1),
                ObjectAnimator.ofFloat(mFlashModeLayout, "scaleY", 0.3f, 1.05f, 0.9f, 1),
                ObjectAnimator.ofFloat(mTakeContainer, "alpha", 0, 1, 1, 1),
                ObjectAnimator.ofFloat(mTakeContainer, "scaleX", 0.3f, 1.05f, 0.9f, 1),
                ObjectAnimator.ofFloat(mTakeContainer, "scaleY", 0.3f, 1.05f, 0.9f, 1)
        );
        set2.setStartDelay(300);

        // This later call replaces the 300 ms delay set above, so set2 starts after 100 ms.
        set2.setStartDelay(100);
        set2.start();
    }

    //触摸相机预览时收起植物分类列表
    private View.OnTouchListener myTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (categoryLayout.getVisibility() == View.VISIBLE) {
                hideFlowersListView();
            }
            // Returns true so the touch counts as handled whether or not the plant list was open.
            return true;
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBlurTransformation != null) {
            mBlurTransformation.destroy();
            mBlurTransformation = null;
        }
        // The camera exists only if the onResume fade-in already inflated it, so it is released
        // only then.
        if (mSimpleCamera != null) {
            mSimpleCamera.releaseCamera();
        }
    }



    @OnClick({R.id.discern_category_mask, R.id.discern_category, R.id.discern_category_title})
    void onDownListViewClick() {
        hideFlowersListView();//隐藏病虫书/花识别下拉列表
    }

    @OnClick(R.id.tv_sick)
    void onSickClick() {
        mIsSickSelected = true;
        tabSelected(mIsSickSelected);
    }

    @OnClick(R.id.tv_insect_sick)
    void onInsectSickClick() {
        mIsSickSelected = false;
        tabSelected(mIsSickSelected);
    }

    @OnClick(R.id.gallery)
    void onGalleryClick() {//相册
        //支持拍摄9张图片
        if(tokenPictureAdapter.pictures.size() == 9) {
            Toast.makeText(getActivity(), "最多支持9张图片", Toast.LENGTH_SHORT).show();
            Log.d(TAG, "onGalleryClick: ");
        }else{
            mPresenter.openGallery();
        }
    }

    @OnClick(R.id.take_pic)
    void onTackPicClick() {//拍摄图片
        // Ignores taps until the camera exists and its fade-in has reached full opacity.
        if (mSimpleCamera == null || mSimpleCamera.getAlpha() < 0.99F) return;

        Log.d(TAG, "onTackPicClick: tokenPictureAdapter.pictures size="+tokenPictureAdapter.pictures.size());
        //支持拍摄9张图片
        if(sickInfos.size()  == 9) {
            Toast.makeText(getActivity(), "最多支持9张图片", Toast.LENGTH_SHORT).show();
            Log.d(TAG, "onTackPicClick: ");
            return;
        }


        // Disables the gallery and shutter until showResponseInfo, showUnknownUI or showTakePicUI
        // enables them again.
        showDiscernStep("正在识别...", null);//显示更改①为扫描状态
        aiTip.setVisibility(View.GONE);//隐藏“点击拍照，自动识别病虫害”UI
        try {    //拍摄图片；
            // Random UUID names keep the files of each capture apart from all earlier ones.
            final String srcPath = FileUtils.getFlowerSrcDir() + File.separator + UUID.randomUUID() + ".jpg";    //原图
            final String croppedPath = FileUtils.getFlowerCropDir() + File.separator + UUID.randomUUID() + ".jpg";   //裁剪图

            // bitmaps holds, in order: the original, the crop, and the enlarged image. A null
            // array means the capture failed and the preview is restarted.
            mSimpleCamera.takePicture(7, new SimpleCamera.BitmapCallback<Bitmap[]>() {//bitmaps[原图，裁剪图，放大图]
                @Override
                public void onResult(Bitmap[] bitmaps) {
                    if (bitmaps == null) {
                        startCameraPreview();
                        return;
                    }

                    mSrcBitmap = bitmaps[0];    //存放在本地原图
                    mCropBitmap = bitmaps[1];   //存放在本地裁剪图
                    mScaleBitmap = bitmaps[2];  //存放在本地放大图
                    newestCropBitmap = mCropBitmap;


                    // The returned id keys every SparseArray for this photo; showResponseInfo
                    // later looks the same id up in them.
                    final int requestId = mPresenter.requestImageInfo(mScaleBitmap);//AI

                    // In sick mode the photos pile up as thumbnails for a combined identify later;
                    // otherwise only the scan bar shows and the plant result arrives through
                    // showResponseInfo.
                    if (mPresenter.isSick()) {
                        // Keeps the start button disabled until this photo's AI result or an
                        // unknown result arrives.
                        onSingleIdentifyRequest();
                        // The enlarged bitmap, not mCropBitmap, is saved as the thumbnail. Its
                        // path goes into smallPictureForRequest at once, which marks the request
                        // as still wanted even when the AI result comes before the save ends.
                        smallPictureForRequest.append(requestId, croppedPath);
                        mSimpleCamera.saveBitmap(mScaleBitmap, croppedPath,   //截取图保存在本地
                                new SimpleCamera.BitmapCallback<Boolean>() {
                                    @Override
                                    public void onResult(@Nullable Boolean aBoolean) {
                                        // Added at position 0 whether or not the save succeeded,
                                        // so the newest thumbnail is shown first.
                                        tokenPictureAdapter.add(croppedPath);
                                        tokenPictureAdapter.notifyItemInserted(0);//通知数据与界面重新绑定
                                        tokenPicturesView.scrollToPosition(0);    //定位到第一个Item
                                    }
                                });

                        mSimpleCamera.saveBitmap(mSrcBitmap, srcPath,         //原图保存在本地
                                new SimpleCamera.BitmapCallback<Boolean>() {
                                    @Override
                                    public void onResult(@Nullable Boolean aBoolean) {
                                        // A photo deleted before its original finished saving has
                                        // no thumbnail key, so nothing is recorded for it. If the
                                        // AI result is already in sickInfoForRequest, the uploader
                                        // is built now; otherwise the path waits in
                                        // largePictureForRequest for showResponseInfo.
                                        if (isContainsRequest(requestId)) {
                                            if (!onSavingPictureFinish(requestId, srcPath)) {
                                                largePictureForRequest.append(requestId, srcPath);
                                                Log.d(TAG, "onResult: largePicture.append requestId=" + requestId + " srcPath=" + srcPath);
                                            }
                                        } else {
                                            Log.d(TAG, "onResult: smallPicture has been removed requestId=" + requestId);
                                        }
                                    }
                                });
                        // Restarts the preview at once so the next photo can be framed while the
                        // saves and the AI request run. startCameraPreview re-enables the shutter
                        // through showTakePicUI, so it is disabled again right after.
                        startCameraPreview();
                        takePic.setEnabled(false);
                    } else {
                        scanProgressView.setVisibility(View.VISIBLE);//显示扫描条
                    }
                }
            });
        } catch (Exception e) {
            showErrorToast("取景失败，请重新拍摄");
            startCameraPreview();
        }
    }

    /**
     * Switching tabs resets the plant choice. The disease tab shows the placeholder 选择植物 and opens
     * the plant list, and the pest tab fixes the name to 害虫. switchTabData then re-requests the
     * existing photos unless the placeholder is still shown.
     */
    private void tabSelected(boolean mIsSickSelected) {//病虫害和花朵识别切换
        if (mIsSickSelected) {//病虫害
            vSick.setVisibility(View.VISIBLE);
            vInsectSick.setVisibility(View.GONE);
            discernSelectedPlant.setVisibility(View.VISIBLE);
            discernSelectedPlant.setText("选择植物");
            mPresenter.setPlantName("选择植物");
            lineAnim(vSick);
            showPlanCategoryLayout();//显示植物分类列表
        } else {//害虫
            vSick.setVisibility(View.GONE);
            vInsectSick.setVisibility(View.VISIBLE);
            discernSelectedPlant.setVisibility(View.GONE);
            selectPlant("害虫");
            lineAnim(vInsectSick);
            hideFlowersListView();//隐藏病虫书/花识别下拉列表
        }
        switchTabData();
    }

    private void lineAnim(View vLine) {//下划线显示动画
        // Circular reveal needs API 21; on older versions the underline just appears without
        // animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // The radius is the hypotenuse of the full width and height, for example about 120.07
            // for a 120×4 line, which more than covers the view from its centre.
            Animator circularReveal = ViewAnimationUtils.createCircularReveal(
                    vLine,
                    vLine.getWidth() / 2,
                    vLine.getHeight() / 2,
                    0,
                    (float) Math.hypot(vLine.getWidth(),
                            vLine.getHeight()));
            circularReveal.setDuration(300);
            circularReveal.start();
        }
    }

    /**
     * Re-runs the AI request for every shown photo under the current tab or plant. It does nothing
     * while the placeholder 选择植物 is shown or when there are no photos.
     */
    private void switchTabData() {
        int size = tokenPictureAdapter.pictures.size();
        if ("选择植物".equals(discernSelectedPlant.getText())){
            return;
        }

        if(size > 0){
            // The cancel click does nothing here; hideDialog dismisses the dialog.
            progressDialog = DialogUtils.showCancelableProgressDialog(getActivity(),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
            progressDialog.show();//显示圆形进度条Dialog
            //清空图片对应信息
            sickInfoForRequest.clear();
            smallPictureForRequest.clear();
            largePictureForRequest.clear();
            uploadsForRequests.clear();
            sickInfos.clear();

            for (int i = 0; i < size; i++) {
                // Here the presenter is asked by list position rather than by bitmap. The path
                // from the list serves as both the thumbnail and the original.
                int requestImageInfo = ((DiscernPresenter) mPresenter).requestImageInfo(i);
                String path = tokenPictureAdapter.pictures.get(i);
                smallPictureForRequest.append(requestImageInfo,path);
                // sickInfoForRequest was just cleared, so unless a result for the new id has
                // already arrived, the path goes into largePictureForRequest and showResponseInfo
                // builds the uploader.
                if(!onSavingPictureFinish(requestImageInfo,path)){
                    largePictureForRequest.append(requestImageInfo,path);
                }
            }
        }

    }

    /**
     * 设置裁剪图片路径
     */
    @Override
    public void setCropPath(String mCropPath) {
        this.mCropPicPath = mCropPath;    //裁剪路径
    }

    @Override
    public void openFlowerActivity() {
        MainActivity.launcher(getActivity(), 1, 1);
        getActivity().finish();
    }

    @Override
    public void setShareTargetName(String nameInfo, Double value) {
        this.shareNameInfo = nameInfo;
    }

    /**
     * 图片保存完成
     *
     * @param isExample 请求ID
     */
    private boolean onSavingPictureFinish(int isExample, String srcPath) {
        //noinspection SimplifiableIfStatement
        if (sickInfoForRequest.indexOfKey(isExample) >= 0) {
            // Reached when the AI result arrived before the original finished saving. The uploader
            // is built at once, and returning true tells the caller not to store the path.
            ReliableUploader.Upload upload = createUploader(sickInfoForRequest.get(isExample), srcPath);
            uploadsForRequests.append(isExample, upload);
            return true;
        }
        return false;
    }

    private boolean isContainsRequest(int isExample) {
        // A stored thumbnail path means the photo has not been deleted.
        return smallPictureForRequest.get(isExample) != null;
    }

    //AI接口返回的病虫害/花的信息后调用该方法
    @Override
    public void showResponseInfo(final HblFlowerInfo fname, final HblPage sickInfo,boolean isSickMode, int isExample) {
        // In sick mode the result joins sickInfos only if the photo is still shown. It is stored
        // in sickInfoForRequest either way, so a save that ends later can still build the
        // uploader.
        Log.d(TAG, "showResponseInfo: requestId="+isExample+" sick="+isSickMode);

        if (isSickMode) {//病虫害
            if (isContainsRequest(isExample)) {//smallPicture中是否包含了requestId
                sickInfos.add(sickInfo);//将AI返回的病虫害对象暂时存储在列表内
                Log.d(TAG, "showResponseInfo:  sickInfos.add");
            }
            discernStart.setVisibility(View.VISIBLE);
            onSingleIdentifyResponse();
            String largePicturePath = largePictureForRequest.get(isExample);    //从本地获取到原图片
            Log.d(TAG, "showResponseInfo: requestId="+isExample+" pic="+largePicturePath);
            // A non-null path means the original was saved before this result arrived, so this
            // side builds the uploader.
            if (largePicturePath != null) {
                uploadsForRequests.append(isExample, createUploader(sickInfo, largePicturePath));
            }

            sickInfoForRequest.append(isExample, sickInfo);
        } else {//花草
            scanProgressView.setVisibility(View.GONE);
            // Status 0 marks a plant whose identification is not available, which is shown with a
            // tip; other results fly the name into the selection label.
            if (fname != null && fname.getStatus() == 0) {//花草识别未开放
                showNotSupportPlant(fname.getName());
            } else if (fname != null) {
                selectPlant(fname.getName(), true);
            }
        }
        // Re-enables the gallery and shutter that showDiscernStep disabled.
        msgView.setVisibility(View.VISIBLE); //①
        mGallery.setEnabled(true); //相册
        takePic.setEnabled(true);
        mStepView.setVisibility(View.GONE); //①
    }

    /**
     * Each upload carries the single original path and a call builder holding the AI result's id,
     * so the picture is posted against that identification. It is also queued in uploads for
     * requestResult.
     */
    private ReliableUploader.Upload createUploader(HblPage sickInfo, String srcPath) {
        List<String> paths = new ArrayList<>();
        paths.add(srcPath);

        ReliableUploader.Upload upload = new ReliableUploader.Upload(paths, new PictureCallBuilder(sickInfo.getId()));
        uploads.add(upload);

        return upload;
    }

    /**
     * 显示识别未果的界面
     *
     * @param msg unknown原因
     */
    @Override
    public void showUnknownUI(String msg) {
        // Skips all UI changes while the fragment is not visible.
        if (!isVisible()) return;

        onSingleIdentifyResponse();
        discernStart.setVisibility(View.VISIBLE);
        scanProgressView.setVisibility(View.GONE);

        msgView.setVisibility(View.VISIBLE);//①
        mGallery.setEnabled(true);//相册
        takePic.setEnabled(true);

    }

    @Override
    public void showInfoUI() {

    }

    /**
     * 显示识别中的的界面
     * 修改①的显示为“扫描状态”
     */
    @Override
    public void showDiscernStep(String msg, String path) {
        if (!isVisible()) return;
        mGallery.setEnabled(false);
        msgView.setVisibility(View.VISIBLE); //①
        mStepView.setVisibility(View.VISIBLE); //①
        takePic.setEnabled(false);   //相机
    }

    private void onSingleIdentifyRequest() {
        discernStart.setEnabled(false);
    }

    private void onSingleIdentifyResponse() {
        discernStart.setEnabled(true);
    }

    /**显示图库界面*/
    @Override
    public void showGalleryUI(int requestCode ) {
        ChooseImageActivity.launchForResult(getActivity(), requestCode, ChooseImageActivity.MODE_TYPE.SINGLE);
    }

    /**拍摄后显示图片的方法*/
    @Override
    public void showFrameView(final String frameVieBmp, int isExample, String largePicture) {
        // A negative id skips request tracking; in sick mode the thumbnail is still shown.
        if(isExample >= 0){
            smallPictureForRequest.append(isExample,frameVieBmp);
            largePictureForRequest.append(isExample,largePicture);
        }
        if (mPresenter.isSick()) {
            Log.d(TAG, "showFrameView: "+frameVieBmp);
            tokenPictureAdapter.add(frameVieBmp);
            tokenPictureAdapter.notifyItemInserted(0);//通知数据与界面重新绑定
            tokenPicturesView.scrollToPosition(0);//定位到第一个Item

            aiTip.setVisibility(View.GONE);//隐藏“拍摄，自动识别”UI
            onSingleIdentifyRequest();
        } else {
            scanProgressView.setVisibility(View.VISIBLE);//显示识别的扫描动画
        }
    }

    @Override
    public void showTakePicUI() {
        if (!isVisible()) return;
        takePic.setEnabled(true);
        mSimpleCamera.setVisibility(View.VISIBLE);
        mGallery.setEnabled(true);//相册图库按钮可用
        msgView.setVisibility(View.GONE);//①
        mStepView.setVisibility(View.GONE);
        // Clears the last result's name so it does not carry over to the next shot.
        shareNameInfo = null;
    }

    @Override
    public void setPresenter(DiscernContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * 显示植物列表
     */
    private void showPlanCategoryLayout() {
        if (categoryLayout.getVisibility() != View.VISIBLE) {//植物分类列表不可见时
            categoryLayout.setVisibility(View.VISIBLE);
            // The list starts one list height below and slides up after a 300 ms delay.
            categoryLayout.setTranslationY(getResources().getDimension(R.dimen.discern_list));//平移到屏幕下方（不可见）

            ObjectAnimator anim = ObjectAnimator.ofFloat(categoryLayout, "translationY", 0);
            anim.setDuration(200);
            anim.setInterpolator(new DecelerateInterpolator());
            anim.setStartDelay(300);
            anim.start();
        }
    }

    @Override
    public boolean onCameraIdle() {
        // Returns true only while the plant result overlay is hidden.
        return plantResultLayout.getVisibility() == View.GONE;
    }

    /**显示识别植物的结果界面*/
    private void showIdentifyResult() {
        if (resultLayout.getVisibility() != View.VISIBLE) {
            resultLayout.setVisibility(View.VISIBLE);
            resultLayout.setTranslationY(getResources().getDimension(R.dimen.discern_list));

            ObjectAnimator anim = ObjectAnimator.ofFloat(resultLayout, "translationY", 0);
            anim.setDuration(200);
            anim.setInterpolator(new DecelerateInterpolator());
            anim.start();
        }
    }

    /**
     * 请求调用后台服务识别，一旦获取到网络数据立刻显示。
     */
    private void requestResult() {
        scanProgressView.setVisibility(View.VISIBLE);
        // The pest tab always sends 害虫; the disease tab sends the chosen plant label.
        String plantName = mIsSickSelected ? discernSelectedPlant.getText().toString() : "害虫";

        SickClassifyLogResult logResult = new SickClassifyLogResult();
        logResult.setClassifyLogs(sickInfos);
        logResult.setPlantName(plantName);
        Services.flowerService
                .getSickResult(Services.HTML_URL + "/rest/sickclassify/result", logResult)
                .enqueue(new Callback<Response<SickClassifyLogResult>>() {
                    @Override
                    public void onResponse(Call<Response<SickClassifyLogResult>> call, retrofit2.Response<Response<SickClassifyLogResult>> response) {
                        // Retrofit gives a null body for an unsuccessful HTTP reply, and that null
                        // is passed to the fragment as it is.
                        identifyResultFragment.setResponse(response.body(), false);  //显示识别的结果
                        Log.d(TAG, "onResponse: " + response);
                        showIdentifyResult();  //显示识别的结果列表
                        scanProgressView.setVisibility(View.GONE);
                        // The originals are uploaded only after a reply, each with a tag built
                        // from the current time. On failure they remain in uploads for the next
                        // attempt.
                        for (ReliableUploader.Upload upload : uploads) {
                            ReliableUploader.getInstance().submit(upload, "pic" + System.currentTimeMillis());
                            //提交到服务器上
                        }
                        uploads.clear();
                        aiTip.setVisibility(View.VISIBLE);//显示“拍摄识别”UI
                    }

                    @Override
                    public void onFailure(Call<Response<SickClassifyLogResult>> call, Throwable t) {
                        identifyResultFragment.setResponseError();
                        scanProgressView.setVisibility(View.GONE);
                        mSimpleCamera.startPreview();
                    }
                });
    }

    public void hideIdentifyResult() {
        // Slides the result panel down and hides it when the slide ends. It then resets the photo
        // session: the preview restarts, and the thumbnails, presenter bitmaps and sickInfos are
        // cleared.
        ObjectAnimator anim = ObjectAnimator.ofFloat(resultLayout, "translationY", getResources().getDimension(R.dimen.discern_list));
        anim.setDuration(200);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (resultLayout != null) {
                    resultLayout.setVisibility(View.GONE);
                }
            }
        });
        anim.setInterpolator(new DecelerateInterpolator());
        anim.start();
        mSimpleCamera.startPreview();
        tokenPictureAdapter.pictures.clear();
        ((DiscernPresenter) mPresenter).clearBitmap();
        sickInfos.clear();
        discernStart.setVisibility(View.GONE);
        tokenPictureAdapter.notifyDataSetChanged();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void showCropUI(Intent intent, int requestCode) {
        // Checking for a handling activity first avoids the ActivityNotFoundException that
        // startActivityForResult throws when none exists.
        if (intent.resolveActivity(getContext().getPackageManager()) != null) {//检查是否有可处理该intent的活动
            getActivity().startActivityForResult(intent, requestCode);
        } else {
            showErrorToast("无法打开系统图片剪切板");
        }
    }

    @Override
    public void close() {
        // Back handling closes the topmost panel first, the result panel before the plant list;
        // with neither open, the activity finishes.
        if (resultLayout.getVisibility() == View.VISIBLE) {
            hideIdentifyResult();
            Log.d(TAG, "close: resultLayout");
        } else if (categoryLayout.getVisibility() == View.VISIBLE) {
            hideFlowersListView();
            Log.d(TAG, "close: categoryLayout");
        } else if (msgView.getVisibility() == View.GONE) {
            Log.d(TAG, "close:msgView ");
            getActivity().finish();
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void hideDialog() {//关闭进度对话框
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
            // Identifying starts automatically only when a dialog was open and a plant was picked
            // through categorySelected.
            if(mSelectedCategoryToIdentify){
                startIdentify();
            }
        }
    }

    @Override
    public void hideFlowersListView() {
        // Slides the list one list height down and sets it to GONE once the slide ends.
        ObjectAnimator anim = ObjectAnimator.ofFloat(categoryLayout, "translationY", getResources().getDimension(R.dimen.discern_list));
        anim.setDuration(200);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (categoryLayout != null) {
                    categoryLayout.setVisibility(View.GONE);
                }
            }
        });
        anim.setInterpolator(new DecelerateInterpolator());
        anim.start();
    }

    @Override
    public void onCameraPreview() {

    }

    public void selectPlant(String plantName) {
        selectPlant(plantName, false);
    }

    public void selectPlant(final String plantName, boolean showResult) {
        // Records once that the plant-selection tip has been seen.
        if (!DataCenter.getInstance().isIdentifyPlantSelectedTip()) {
            DataCenter.getInstance().setIdentifyPlantSelectedTip();
        }
        hideFlowersListView();
        // With showResult, the name appears in the result overlay first and flies to the selection
        // label after one second; the presenter gets the name only when that animation ends.
        if (showResult) {
            plantResultLayout.setVisibility(View.VISIBLE);
            plantResultTip.setVisibility(View.INVISIBLE);
            plantResultName.setText(plantName);
            plantResultName.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startPlantFlyAnim(plantName);
                }
            }, 1000);
        } else {
            discernSelectedPlant.setText(plantName);
            mPresenter.setPlantName(plantName);
        }
    }

    private void startPlantFlyAnim(final String plantName) {
        final int[] toLocation = new int[2];
        plantResultName.getLocationOnScreen(toLocation);

        int[] fromLocation = new int[2];
        discernSelectedPlant.getLocationOnScreen(fromLocation);
        Log.d(TAG, "startPlantFlyAnim: " + Arrays.toString(fromLocation) + " " + Arrays.toString(toLocation));

        final int fromSize = discernSelectedPlant.getMeasuredHeight();
        final int toSize = plantResultName.getMeasuredHeight();

        // Moves the name's centre onto the label's centre. For example, with the label at x=100
        // and 100 wide and the name at x=300 and 200 wide: (100−300) − (200−100)/2 = −250, taking
        // the centre from 400 to 150.
        int xValue = (fromLocation[0] - toLocation[0]) -
                (plantResultName.getMeasuredWidth() - discernSelectedPlant.getMeasuredWidth()) / 2;
        int yValue = (fromLocation[1] - toLocation[1]) -
                (plantResultName.getMeasuredHeight() - discernSelectedPlant.getMeasuredHeight()) / 2;
        Log.d(TAG, "startPlantFlyAnim: " + xValue + " " + yValue);

        ObjectAnimator transX = ObjectAnimator.ofFloat(plantResultName, "translationX", xValue);
        ObjectAnimator transY = ObjectAnimator.ofFloat(plantResultName, "translationY", yValue);
        // Scales by the ratio of the heights, for example 40 px over 80 px gives 0.5, so the text
        // ends at the label's size.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(plantResultName, "scaleX", 1f, fromSize / (float) toSize);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(plantResultName, "scaleY", 1f, fromSize / (float) toSize);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(transX, transY, scaleX, scaleY);
        set.setDuration(300);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The overlay background is cleared during the flight and restored to translucent
                // black before the overlay is hidden.
                plantResultLayout.setBackgroundColor(0x00000000);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                plantResultLayout.setBackgroundColor(0xaa000000);
                discernSelectedPlant.setText(plantName);
                mPresenter.setPlantName(plantName);
                plantResultLayout.setVisibility(View.GONE);
                startCameraPreview();
                onCameraPreview();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }

    /**
     * The unsupported-plant overlay stays until it is tapped; the tap hides it and restarts the
     * preview.
     */
    public void showNotSupportPlant(String plantName) {
        plantResultLayout.setVisibility(View.VISIBLE);
        plantResultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                plantResultLayout.setVisibility(View.GONE);
                startCameraPreview();
                onCameraPreview();
            }
        });
        plantResultName.setText(plantName);
        plantResultTip.setVisibility(View.VISIBLE);
        plantResultTip.setText(getString(R.string.identify_plant_not_support_format, plantName));
        hideFlowersListView();
    }

    public void setSickMode(boolean sick) {
        mPresenter.setSick(sick);//将病虫害状态传递给Presenter
        aiTip.setVisibility(View.VISIBLE);//显示“拍摄，自动识别”UI
        // Only plant mode changes the tip text; sick mode keeps the text it already has.
        if (!sick) {
            aiTip.setText("点击拍摄，识别植物");
        }
        hideFlowersListView();//隐藏病虫书/花识别下拉列表
    }

    public void categorySelected() {
        // The flag makes hideDialog start identifying after the re-requests below finish.
        mSelectedCategoryToIdentify = true;
        switchTabData();//重新识别已拍摄的图片
    }

    private void resetSickModeTip() {
        aiTip.setText(null);//设置null
        aiTip.setVisibility(View.GONE);//隐藏“拍摄，自动识别”UI
    }

    private void startCameraPreview() {//开启相机预览界面
        if (mSimpleCamera != null) {
            mSimpleCamera.startPreview();
        }

        // Recycling the newest crop and then nulling it keeps a second call from touching a bitmap
        // that is already recycled.
        if (newestCropBitmap != null && !newestCropBitmap.isRecycled()) {
            newestCropBitmap.recycle();
            newestCropBitmap = null;
        }

        showTakePicUI();//将拍摄的图库界面设置可见
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mPresenter.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mPresenter.result(requestCode, resultCode, data);
    }

    @Override
    public void showErrorToast(String msg) {
        ToastUtils.showShort(msg);
    }

    public static DiscernFragment newInstance() {
        DiscernFragment fragment = new DiscernFragment();
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.discern_selected_plant, R.id.discern_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.discern_selected_plant:
                showPlanCategoryLayout();//显示花草分类列表
                break;
            case R.id.discern_start:
                startIdentify();//识别
                break;
        }
    }

    @OnClick(R.id.close)
    void onBackPress() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.discern_flashMode)
    void changeSplashMode() {
        // Cycles through the indexes 0 → 1 → 2 → 0 (off, on, auto); the first tap moves from 0 to
        // on.
        mCurrentFlashMode = (mCurrentFlashMode+1)%FLASH_MODE.length;
        mSimpleCamera.setFlashMode(FLASH_MODE[mCurrentFlashMode]);
        mFlashModeImageView.setImageResource(FLASH_MODE_DRAWABLE[mCurrentFlashMode]);
    }

    private void startIdentify() {
        // There is nothing to identify without photos. On the disease tab the plant list opens
        // instead until a plant is chosen.
        if(tokenPictureAdapter.pictures.isEmpty()) return;

        if(mIsSickSelected && "选择植物".equals(discernSelectedPlant.getText().toString())){
            showPlanCategoryLayout();
            return;
        }

        identifyResultFragment.setPictures(tokenPictureAdapter.pictures);
        requestResult();

        // The preview stays stopped while the result panel is up; hideIdentifyResult or a failed
        // request restarts it.
        mSimpleCamera.stopPreview();
        mSelectedCategoryToIdentify = false;
    }

    /**
     * Kept index-aligned with FLASH_MODE_DRAWABLE, so the icon always matches the mode set.
     */
    private static final String[] FLASH_MODE = new String[]{
            Camera.Parameters.FLASH_MODE_OFF,
            Camera.Parameters.FLASH_MODE_ON,
            Camera.Parameters.FLASH_MODE_AUTO
    };

    private static final int[] FLASH_MODE_DRAWABLE = new int[]{R.mipmap.icon_camera_fl_off,R.mipmap.icon_camera_fl_on,R.mipmap.icon_camera_fl_a};


    /**
     * Forwards the activity's touch events to the camera view once it exists.
     */
    public void onActivityDispatchTouchEvent(MotionEvent e) {
        if(mSimpleCamera != null){
            mSimpleCamera.onActivityDispatchTouchEvent(e);
        }
    }



    public class TokenPictureAdapter extends RecyclerView.Adapter<TokenPictureViewHolder> {

        /**
         * Thumbnail paths, newest first.
         */
        List<String> pictures = new ArrayList<>();

        @NonNull
        @Override
        public TokenPictureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TokenPictureViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discern_token_picture, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TokenPictureViewHolder holder, int position) {
            String path = pictures.get(position);
            // Stored so the holder's delete handler knows which path it shows.
            holder.picture = path;
            NbzGlide.with(holder.imageView.getContext())

                    .load(new File(path))
                    .into(holder.imageView);
        }

        @Override
        public int getItemCount() {
            return pictures.size();
        }

        /**
         * Inserts at the head; callers call notifyItemInserted(0) themselves.
         */
        public void add(String path) {
            pictures.add(0, path);
        }
    }
    public class TokenPictureViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageView)
        public ImageView imageView;

        private String picture;

        public TokenPictureViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);



        }


        @OnClick(R.id.cancel_upload_photo_iv)
        void onDeleteClick() {
            if (picture == null) {
                return;
            }

            // The id is found by matching the path through indexOfValue. If the path is not in the
            // map, there is no request record to remove.
            int indexOf = tokenPictureAdapter.pictures.indexOf(picture);
            // The adapter position is also the index passed to the presenter's removeBitmap.
            tokenPictureAdapter.pictures.remove(indexOf);
            ((DiscernPresenter) mPresenter).removeBitmap(indexOf);
            tokenPictureAdapter.notifyItemRemoved(indexOf);

            // SparseArray.indexOfValue compares with ==, which matches here because the same
            // String instance is stored in pictures and in smallPictureForRequest.
            int valueIndex = smallPictureForRequest.indexOfValue(picture);
            if (valueIndex >= 0) {
                int requestId = smallPictureForRequest.keyAt(valueIndex);
                smallPictureForRequest.remove(requestId);
                largePictureForRequest.remove(requestId);
                // Drops this photo's AI result from sickInfos and withdraws its pending upload, so
                // neither reaches requestResult.
                HblPage remove = sickInfoForRequest.get(requestId);
                if(remove != null){
                    sickInfos.remove(remove);
                }
                smallPictureForRequest.remove(requestId);
                ReliableUploader.Upload upload = uploadsForRequests.get(requestId);
                if(upload != null){
                    uploads.remove(upload);
                    uploadsForRequests.remove(requestId);
                }
            }

            // With no photos left, the start button is hidden.
            if (tokenPictureAdapter.pictures.isEmpty()) {
                discernStart.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the call that posts an uploaded picture's result against the identification id taken
     * from the AI result.
     */
    private static class PictureCallBuilder implements ReliableUploader.UploadExtCallBuilder {

        private long identifyId;

        public PictureCallBuilder(long identifyId) {
            this.identifyId = identifyId;
        }

        @Override
        public Call<Response<Object>> build(String uuid, UploadResult rst) {
            return Services.flowerService.postIdentifyPicture(identifyId, rst);
        }
    }

    public enum AIMode {
        PLANT, PEST
    }

}
