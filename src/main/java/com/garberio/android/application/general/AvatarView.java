/*
 * Shows a user or company avatar image, loaded from a URL when one is set, with a tinted
 * placeholder icon in every other case. The view takes size and type from XML attributes and
 * passes them, with any URL, to an inner Helper that only stores them. The image is applied when
 * the Helper's onAttach runs: a null URL shows the placeholder directly, otherwise Glide loads the
 * assets base URL joined with the URL and shows the placeholder until the load finishes. The same
 * Helper holds the state that is saved and restored with the view.
 */
package com.garberio.android.application.general;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.SparseIntArray;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garberio.android.Application;
import com.garberio.android.R;
import com.garberio.android.utils.ViewHelper;
import com.garberio.android.utils.state.ViewSavedState;

public class AvatarView extends AppCompatImageView {

    // AVATAR TYPES
    public final static int TYPE_USER = 0;
    /**
     * Values must match the avatarType attribute values used in XML, since the constructor reads
     * them with getInt and passes them on unchanged.
     */
    public final static int TYPE_COMPANY = 1;

    @IntDef({TYPE_USER, TYPE_COMPANY})
    public @interface Type {
    }

    // AVATAR SIZES
    private final static int SIZE_LIST = 0;
    private final static int SIZE_CARD = 1;
    /**
     * Profile avatars reuse the 80dp placeholders, the same ones as card avatars.
     */
    private final static int SIZE_PROFILE = 2;

    @IntDef({SIZE_LIST, SIZE_CARD, SIZE_PROFILE})
    private @interface Size {
    }

    /**
     * Keys are Size values and values are drawable resources; all three sizes have an entry, so a
     * lookup with a valid size never falls back to 0.
     */
    private final static SparseIntArray USER_PLACEHOLDERS = new SparseIntArray();

    static {
        USER_PLACEHOLDERS.put(SIZE_LIST, R.drawable.ic_account_box_40dp);
        USER_PLACEHOLDERS.put(SIZE_CARD, R.drawable.ic_account_box_80dp);
        USER_PLACEHOLDERS.put(SIZE_PROFILE, R.drawable.ic_account_box_80dp);
    }

    private final static SparseIntArray COMPANY_PLACEHOLDERS = new SparseIntArray();

    static {
        COMPANY_PLACEHOLDERS.put(SIZE_LIST, R.drawable.ic_business_40dp);
        COMPANY_PLACEHOLDERS.put(SIZE_CARD, R.drawable.ic_business_80dp);
        COMPANY_PLACEHOLDERS.put(SIZE_PROFILE, R.drawable.ic_business_80dp);
    }

    /**
     * Created once in the constructor and never replaced, so the setters and state saving always
     * use the same Helper.
     */
    private final Helper helper;

    public AvatarView(Context context) {
        this(context, null);
    }

    public AvatarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The helper must exist before the attribute reads below, because setAvatarSize and
        // setAvatarType call straight into it.
        helper = Application.createViewHelper(this);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AvatarView);
        // Missing attributes give a list-sized user avatar; the TypedArray is recycled only after
        // both values are read.
        setAvatarSize(typedArray.getInt(R.styleable.AvatarView_avatarSize, SIZE_LIST));
        setAvatarType(typedArray.getInt(R.styleable.AvatarView_avatarType, TYPE_USER));
        typedArray.recycle();
    }

    public void setAvatarSize(@Size int size) {
        helper.setAvatarSize(size);
    }

    public void setAvatarType(@Type int type) {
        helper.setAvatarType(type);
    }

    /**
     * Only stores the URL; nothing is drawn until the Helper's onAttach runs.
     */
    public void setAvatarUrl(@Nullable String url) {
        helper.setAvatarUrl(url);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The Helper's state is handed to ViewSavedState together with the superclass state, and
        // onRestoreInstanceState unwraps it again before passing the rest to super.
        return ViewSavedState.onSaveInstanceState(helper, super.onSaveInstanceState());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(ViewSavedState.onRestoreInstanceState(helper, state));
    }

    /**
     * Holds the assets base URL so that each Helper it creates can build full image URLs from the
     * relative ones given to setAvatarUrl.
     */
    public static final class HelperFactory implements ViewHelper.ViewHelperFactory<AvatarView, Helper> {

        private final String assetsBaseUrl;

        public HelperFactory(String assetsBaseUrl) {
            this.assetsBaseUrl = assetsBaseUrl;
        }

        @Override
        public Helper create(AvatarView view) {
            return new Helper(view, assetsBaseUrl);
        }
    }

    static final class Helper extends ViewHelper<AvatarView> {

        private final String assetsBaseUrl;

        @Size
        private int size = SIZE_LIST;
        @Type
        private int type = TYPE_USER;
        /**
         * A null URL makes onAttach show the placeholder instead of starting a Glide request.
         */
        @Nullable
        private String url;

        Helper(AvatarView view, String assetsBaseUrl) {
            super(view);
            this.assetsBaseUrl = assetsBaseUrl;
        }

        void setAvatarSize(@Size int size) {
            this.size = size;
        }

        void setAvatarType(@Type int type) {
            this.type = type;
        }

        void setAvatarUrl(@Nullable String url) {
            this.url = url;
        }

        @Override
        protected void onAttach() {
            super.onAttach();

            if (url == null) {
                // With no URL no load is started, so the tinted placeholder is the final image.
                view.setImageDrawable(getPlaceHolder());
            } else {
                // The full URL is a plain string join: the base URL followed by the stored URL
                // with nothing inserted, so any separator must already be on one of them. The
                // image is center-cropped into this view.
                Glide.with(context)
                        .load(assetsBaseUrl + url)
                        .apply(RequestOptions.placeholderOf(getPlaceHolder()))
                        .apply(RequestOptions.centerCropTransform())
                        .into(view);
            }
        }

        /**
         * Picks the icon by type and size, then tints it with the theme's textColorSecondary, or
         * black if the theme lacks it. Example: type TYPE_COMPANY with SIZE_CARD gives
         * ic_business_80dp; any type other than TYPE_COMPANY uses the user icons.
         */
        private Drawable getPlaceHolder() {
            @DrawableRes int res = (type == TYPE_COMPANY)
                    ? COMPANY_PLACEHOLDERS.get(size)
                    : USER_PLACEHOLDERS.get(size);
            // The drawable is wrapped with DrawableCompat so that setTint also works on older
            // platform versions.
            Drawable drawable = DrawableCompat.wrap(ResourcesCompat.getDrawable(resources, res, null));
            TypedArray typedArray = context.obtainStyledAttributes(new int[]{android.R.attr.textColorSecondary});
            DrawableCompat.setTint(drawable, typedArray.getColor(0, Color.BLACK));
            typedArray.recycle();
            return drawable;
        }
    }
}
