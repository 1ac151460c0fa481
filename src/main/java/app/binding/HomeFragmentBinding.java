/*
 * Binds the fragment_home layout: a ConstraintLayout root holding twenty required children, among
 * them connect and line selection cards, two focus masks, two Lottie loading animations, icons and
 * status texts. inflate delegates to bind, which resolves each id under the root in a fixed order
 * and fails on the first one not found. A layout edit that drops or renames an id therefore breaks
 * here, not at first use. The resulting object only holds references; it keeps no state of its own
 * and changes nothing on the views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import carbon.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.obdeza.net.R;
import com.obdeza.net.ui.customview.LightFocusMaskView;

import androidx.viewbinding.ViewBindings;

public final class HomeFragmentBinding {

    /**
     * 生成本布局绑定类
     */
    public static HomeFragmentBinding inflate(final LayoutInflater inflater) {
        // Passes a null parent and no attach, so the root's layout_ attributes get no parent to
        // build params from, and the caller must add the root itself.
        return inflate(inflater, null, false);
    }

    /**
     * 生成本布局绑定类
     */
    public static HomeFragmentBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent
    ) {
        // With attachToParent false the caller attaches the root later; with true the root is
        // appended as parent's last child, and parent must then be non-null. Either way a non-null
        // parent sets the root's layout params.
        final var view = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /**
     * 绑定视图
     */
    public static HomeFragmentBinding bind(final View view) {
        // 保存视图 id
        final int[] vId = new int[0x1];
        // Each step first stores the id in vId, so if the lookup returns null the catch can name
        // exactly that id. The single-slot array lives outside the try because id is not visible
        // in the catch.
        try {
            // 找到控件
            int id = R.id.connect_container;
            vId[0] = id;
            // ViewBindings.findChildViewById searches the descendants of the root but not the root
            // itself. The result is assigned to the declared type, so a view of another class
            // fails with ClassCastException rather than the missing view message.
            final MaterialCardView connectContainer = ViewBindings.findChildViewById(view, id);
            if (null == connectContainer) throw new NullPointerException();
            id = R.id.connect_mask;
            vId[0] = id;
            final LightFocusMaskView connectMask = ViewBindings.findChildViewById(view, id);
            if (null == connectMask) throw new NullPointerException();
            id = R.id.hint_searching_container;
            vId[0] = id;
            final ConstraintLayout hintSearchingContainer = ViewBindings.findChildViewById(view, id);
            if (null == hintSearchingContainer) throw new NullPointerException();
            id = R.id.img_connect_left;
            vId[0] = id;
            // imgConnectLeft and imgConnectRight use the carbon ImageView, not the AppCompat one,
            // so code that uses them works against that library's API.
            final ImageView imgConnectLeft = ViewBindings.findChildViewById(view, id);
            if (null == imgConnectLeft) throw new NullPointerException();
            id = R.id.img_connect_right;
            vId[0] = id;
            final ImageView imgConnectRight = ViewBindings.findChildViewById(view, id);
            if (null == imgConnectRight) throw new NullPointerException();
            id = R.id.img_contact_service;
            vId[0] = id;
            final AppCompatImageView imgContactService = ViewBindings.findChildViewById(view, id);
            if (null == imgContactService) throw new NullPointerException();
            id = R.id.img_expand_arrow;
            vId[0] = id;
            final AppCompatImageView imgExpandArrow = ViewBindings.findChildViewById(view, id);
            if (null == imgExpandArrow) throw new NullPointerException();
            id = R.id.img_horse;
            vId[0] = id;
            final AppCompatImageView imgHorse = ViewBindings.findChildViewById(view, id);
            if (null == imgHorse) throw new NullPointerException();
            id = R.id.img_language;
            vId[0] = id;
            final AppCompatImageView imgLanguage = ViewBindings.findChildViewById(view, id);
            if (null == imgLanguage) throw new NullPointerException();
            id = R.id.img_searching_loading_horizontal;
            vId[0] = id;
            // The horizontal and vertical searching loaders are separate Lottie views. Both are
            // required, so removing either from the layout makes bind fail.
            final LottieAnimationView imgSearchingLoadingHorizontal = ViewBindings.findChildViewById(view, id);
            if (null == imgSearchingLoadingHorizontal) throw new NullPointerException();
            id = R.id.img_searching_loading_vertical;
            vId[0] = id;
            final LottieAnimationView imgSearchingLoadingVertical = ViewBindings.findChildViewById(view, id);
            if (null == imgSearchingLoadingVertical) throw new NullPointerException();
            id = R.id.img_select_line_flag;
            vId[0] = id;
            final AppCompatImageView imgSelectLineFlag = ViewBindings.findChildViewById(view, id);
            if (null == imgSelectLineFlag) throw new NullPointerException();
            id = R.id.img_speed_test;
            vId[0] = id;
            final AppCompatImageView imgSpeedTest = ViewBindings.findChildViewById(view, id);
            if (null == imgSpeedTest) throw new NullPointerException();
            id = R.id.img_speedup_mode;
            vId[0] = id;
            final AppCompatImageView imgSpeedupMode = ViewBindings.findChildViewById(view, id);
            if (null == imgSpeedupMode) throw new NullPointerException();
            id = R.id.select_line_mask;
            vId[0] = id;
            final LightFocusMaskView selectLineMask = ViewBindings.findChildViewById(view, id);
            if (null == selectLineMask) throw new NullPointerException();
            id = R.id.selected_line_container;
            vId[0] = id;
            final FrameLayout selectedLineContainer = ViewBindings.findChildViewById(view, id);
            if (null == selectedLineContainer) throw new NullPointerException();
            id = R.id.tv_fix;
            vId[0] = id;
            final AppCompatTextView tvFix = ViewBindings.findChildViewById(view, id);
            if (null == tvFix) throw new NullPointerException();
            id = R.id.tv_searching;
            vId[0] = id;
            final AppCompatTextView tvSearching = ViewBindings.findChildViewById(view, id);
            if (null == tvSearching) throw new NullPointerException();
            id = R.id.tv_select_line_name;
            vId[0] = id;
            // tv_select_line_name is bound as a plain TextView while the other texts use
            // AppCompatTextView. Any TextView subclass in the layout satisfies this lookup.
            final TextView tvSelectLineName = ViewBindings.findChildViewById(view, id);
            if (null == tvSelectLineName) throw new NullPointerException();
            id = R.id.tv_status;
            vId[0] = id;
            final AppCompatTextView tvStatus = ViewBindings.findChildViewById(view, id);
            if (null == tvStatus) throw new NullPointerException();
            id = R.id.view_effect;
            vId[0] = id;
            // view_effect is held only as a View, so callers get no type-specific API from it.
            final View viewEffect = ViewBindings.findChildViewById(view, id);
            if (null == viewEffect) throw new NullPointerException();
            // 返回构建的对象
            return new HomeFragmentBinding(
                    (ConstraintLayout) view,
                    connectContainer,
                    connectMask,
                    hintSearchingContainer,
                    imgConnectLeft,
                    imgConnectRight,
                    imgContactService,
                    imgExpandArrow,
                    imgHorse,
                    imgLanguage,
                    imgSearchingLoadingHorizontal,
                    imgSearchingLoadingVertical,
                    imgSelectLineFlag,
                    imgSpeedTest,
                    imgSpeedupMode,
                    selectLineMask,
                    selectedLineContainer,
                    tvFix,
                    tvSearching,
                    tvSelectLineName,
                    tvStatus,
                    viewEffect
            );
        } catch (NullPointerException e) {
            // The bare exception is replaced by one carrying the full resource name of the id last
            // stored in vId. The original exception is not attached as the cause.
            throw new NullPointerException("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(vId[0])
            ));
        }
    }

    /**
     * 获得布局
     */
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * root is private and reached through getRoot, while the children below are public final
     * fields set once in the constructor.
     */
    private final ConstraintLayout root;

    /**
     * Field order matches the constructor's parameters and the lookup order in bind. Adding a view
     * means adding it in all three places with the argument positions aligned, since several
     * parameters share a type and a swap would still compile.
     */
    public final MaterialCardView connectContainer;
    public final LightFocusMaskView connectMask;
    public final ConstraintLayout hintSearchingContainer;
    public final ImageView imgConnectLeft;
    public final ImageView imgConnectRight;
    public final AppCompatImageView imgContactService;
    public final AppCompatImageView imgExpandArrow;
    public final AppCompatImageView imgHorse;
    public final AppCompatImageView imgLanguage;
    public final LottieAnimationView imgSearchingLoadingHorizontal;
    public final LottieAnimationView imgSearchingLoadingVertical;
    public final AppCompatImageView imgSelectLineFlag;
    public final AppCompatImageView imgSpeedTest;
    public final AppCompatImageView imgSpeedupMode;
    public final LightFocusMaskView selectLineMask;
    public final FrameLayout selectedLineContainer;
    public final AppCompatTextView tvFix;
    public final AppCompatTextView tvSearching;
    public final TextView tvSelectLineName;
    public final AppCompatTextView tvStatus;
    public final View viewEffect;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private HomeFragmentBinding(
            final ConstraintLayout root,
            final MaterialCardView connectContainer,
            final LightFocusMaskView connectMask,
            final ConstraintLayout hintSearchingContainer,
            final ImageView imgConnectLeft,
            final ImageView imgConnectRight,
            final AppCompatImageView imgContactService,
            final AppCompatImageView imgExpandArrow,
            final AppCompatImageView imgHorse,
            final AppCompatImageView imgLanguage,
            final LottieAnimationView imgSearchingLoadingHorizontal,
            final LottieAnimationView imgSearchingLoadingVertical,
            final AppCompatImageView imgSelectLineFlag,
            final AppCompatImageView imgSpeedTest,
            final AppCompatImageView imgSpeedupMode,
            final LightFocusMaskView selectLineMask,
            final FrameLayout selectedLineContainer,
            final AppCompatTextView tvFix,
            final AppCompatTextView tvSearching,
            final TextView tvSelectLineName,
            final AppCompatTextView tvStatus,
            final View viewEffect
    ) {
        this.root = root;
        // Plain assignments with no listeners or view changes, so building the binding has no side
        // effects on the views.
        this.connectContainer = connectContainer;
        this.connectMask = connectMask;
        this.hintSearchingContainer = hintSearchingContainer;
        this.imgConnectLeft = imgConnectLeft;
        this.imgConnectRight = imgConnectRight;
        this.imgContactService = imgContactService;
        this.imgExpandArrow = imgExpandArrow;
        this.imgHorse = imgHorse;
        this.imgLanguage = imgLanguage;
        this.imgSearchingLoadingHorizontal = imgSearchingLoadingHorizontal;
        this.imgSearchingLoadingVertical = imgSearchingLoadingVertical;
        this.imgSelectLineFlag = imgSelectLineFlag;
        this.imgSpeedTest = imgSpeedTest;
        this.imgSpeedupMode = imgSpeedupMode;
        this.selectLineMask = selectLineMask;
        this.selectedLineContainer = selectedLineContainer;
        this.tvFix = tvFix;
        this.tvSearching = tvSearching;
        this.tvSelectLineName = tvSelectLineName;
        this.tvStatus = tvStatus;
        this.viewEffect = viewEffect;
    }
}
