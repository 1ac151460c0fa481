/*
 * Binds the fragment_leave_message layout under a ConstraintLayout root: three RadiusTextButton
 * buttons, a text field inside its card, a file chooser area, a selected picture preview with a
 * delete card, and an add picture label. inflate hands the view to bind, which checks eleven ids
 * in order and throws on the first missing one, so a returned object always holds non-null
 * references. Several field names differ from their ids; for example, edt becomes editText and
 * tv_add_pic becomes addPicText.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.obdeza.net.R;
import com.obdeza.net.ui.customview.RadiusTextButton;

import androidx.viewbinding.ViewBindings;

public final class LeaveMessageBinding {

    /**
     * 生成本布局绑定类
     */
    public static LeaveMessageBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 生成本布局绑定类
     */
    public static LeaveMessageBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent
    ) {
        // Inflates without attaching, so the result is the layout root. When attachToParent is
        // true the root is appended to parent, which must then not be null.
        final var view = inflater.inflate(R.layout.fragment_leave_message, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * 绑定视图
     */
    public static LeaveMessageBinding bind(final View view) {
        // 保存视图 id
        final int[] vId = new int[0x1];
        // The id being looked up is written to vId before each lookup. Because id is scoped to the
        // try block, this one-slot array is how the catch learns which view was absent.
        try {
            int id = R.id.btn_add_pic;
            vId[0] = id;
            // btnAddPic, btnOnlineService and btnSubmit share a type and sit next to each other in
            // the constructor. Their argument order must match the field order exactly, or the
            // compiler will accept a swap silently.
            final RadiusTextButton btnAddPic = ViewBindings.findChildViewById(view, id);
            if (null == btnAddPic) throw new NullPointerException();
            id = R.id.btn_online_service;
            vId[0] = id;
            final RadiusTextButton btnOnlineService = ViewBindings.findChildViewById(view, id);
            if (null == btnOnlineService) throw new NullPointerException();
            id = R.id.btn_submit;
            vId[0] = id;
            final RadiusTextButton btnSubmit = ViewBindings.findChildViewById(view, id);
            if (null == btnSubmit) throw new NullPointerException();
            id = R.id.choose_file_container;
            vId[0] = id;
            final ConstraintLayout chooseFileContainer = ViewBindings.findChildViewById(view, id);
            if (null == chooseFileContainer) throw new NullPointerException();
            id = R.id.delete_container;
            vId[0] = id;
            final MaterialCardView deleteContainer = ViewBindings.findChildViewById(view, id);
            if (null == deleteContainer) throw new NullPointerException();
            // The id edt maps to editText and edt_container maps to editContainer. The layout must
            // define the id, not the field name.
            id = R.id.edt;
            vId[0] = id;
            final EditText editText = ViewBindings.findChildViewById(view, id);
            if (null == editText) throw new NullPointerException();
            id = R.id.edt_container;
            vId[0] = id;
            final MaterialCardView editContainer = ViewBindings.findChildViewById(view, id);
            if (null == editContainer) throw new NullPointerException();
            id = R.id.img_pic_indicator;
            vId[0] = id;
            // img_pic_indicator and img_selected_pic are stored as picIndicator and selectedPic,
            // without the img prefix.
            final AppCompatImageView picIndicator = ViewBindings.findChildViewById(view, id);
            if (null == picIndicator) throw new NullPointerException();
            id = R.id.img_selected_pic;
            vId[0] = id;
            final AppCompatImageView selectedPic = ViewBindings.findChildViewById(view, id);
            if (null == selectedPic) throw new NullPointerException();
            id = R.id.selected_pic_container;
            vId[0] = id;
            final MaterialCardView selectedPicContainer = ViewBindings.findChildViewById(view, id);
            if (null == selectedPicContainer) throw new NullPointerException();
            id = R.id.tv_add_pic;
            vId[0] = id;
            final AppCompatTextView addPicText = ViewBindings.findChildViewById(view, id);
            if (null == addPicText) throw new NullPointerException();
            return new LeaveMessageBinding(
                    (ConstraintLayout) view,
                    btnAddPic,
                    btnOnlineService,
                    btnSubmit,
                    chooseFileContainer,
                    deleteContainer,
                    editText,
                    editContainer,
                    picIndicator,
                    selectedPic,
                    selectedPicContainer,
                    addPicText
            );
        } catch (NullPointerException e) {
            // Builds a new exception naming the resource of the id last stored in vId. For
            // example, a layout without btn_submit gives a message ending in btn_submit's resource
            // name. The original exception is dropped.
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

    private final ConstraintLayout root;

    /**
     * Public final fields, assigned once in the constructor; their order mirrors the lookup order
     * in bind.
     */
    public final RadiusTextButton btnAddPic;
    public final RadiusTextButton btnOnlineService;
    public final RadiusTextButton btnSubmit;
    public final ConstraintLayout chooseFileContainer;
    public final MaterialCardView deleteContainer;
    public final EditText editText;
    public final MaterialCardView editContainer;
    public final AppCompatImageView picIndicator;
    public final AppCompatImageView selectedPic;
    public final MaterialCardView selectedPicContainer;
    public final AppCompatTextView addPicText;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so no parameter is null.
     */
    private LeaveMessageBinding(
            final ConstraintLayout root,
            final RadiusTextButton btnAddPic,
            final RadiusTextButton btnOnlineService,
            final RadiusTextButton btnSubmit,
            final ConstraintLayout chooseFileContainer,
            final MaterialCardView deleteContainer,
            final EditText editText,
            final MaterialCardView editContainer,
            final AppCompatImageView picIndicator,
            final AppCompatImageView selectedPic,
            final MaterialCardView selectedPicContainer,
            final AppCompatTextView addPicText
    ) {
        this.root = root;
        this.btnAddPic = btnAddPic;
        this.btnOnlineService = btnOnlineService;
        this.btnSubmit = btnSubmit;
        this.chooseFileContainer = chooseFileContainer;
        this.deleteContainer = deleteContainer;
        this.editText = editText;
        this.editContainer = editContainer;
        this.picIndicator = picIndicator;
        this.selectedPic = selectedPic;
        this.selectedPicContainer = selectedPicContainer;
        this.addPicText = addPicText;
    }
}
