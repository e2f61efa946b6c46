/*
 * Shows a horizontal picker of twelve small star images above two groups of text buttons, and
 * opens StarBloodAndZodiacActivity for whichever button is tapped. onCreate binds the views, then
 * fills the picker and restores the stored star type, then attaches the click listeners. The
 * picker's selection callback writes the type field, and each of the sixteen selection listeners
 * reads it when its button is tapped, so the star sent is always the one showing at that moment.
 * Twelve buttons send their own text as the "type_key" extra and four send theirs as "blood", each
 * together with type as "star_type".
 */
package com.tallara.xingzuo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.ui.scrollpickerview.BitmapScrollPicker;
import com.common.ui.scrollpickerview.ScrollPickerView;
import com.common.utils.GlobalUtil;
import com.common.utils.StarUtils;
import com.velrivex.xingzuo.R;
import com.pdragon.common.BaseAct;

import java.util.concurrent.CopyOnWriteArrayList;

public class StarBloodActivity extends BaseAct{

    private ImageView mBack_img;
    private BitmapScrollPicker mPickerHorizontal;
    private TextView mShu;
    private TextView mNiu;
    private TextView mHu;
    private TextView mTu;
    private TextView mLong;
    private TextView mShe;
    private TextView mMa;
    private TextView mYang;
    private TextView mHou;
    private TextView mJi;
    private TextView mGou;
    private TextView mZhu;
    private TextView mAB;
    private TextView mA;
    private TextView mB;
    private TextView mO;


    /**
     * Current star type, kept one above the picker index (position 0 is type 1). It starts at 0
     * and is overwritten in initData before any listener exists.
     */
    int type=0;

    /**
     * Shows the name for the current type. It is updated both at start-up and on every picker
     * change.
     */
    TextView starText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of the next steps matters: bindViews must run first, because initData and
        // initClick dereference the fields it fills and would throw a NullPointerException on null
        // views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_blood);
        GlobalUtil.setImmersion(getWindow());
        bindViews();

        initData();

        initClick();
    }

    /**
     * Attaches one anonymous listener per view. Each listener captures only the activity and reads
     * type and the button text at click time, not when it is attached.
     */
    private void initClick() {
        mBack_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The twelve listeners from here to mZhu differ only in the view they read. Each builds a
        // fresh Intent with "star_type" = type and "type_key" = that view's text, which the target
        // activity uses to pick its zodiac branch.
        mShu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StarBloodActivity.this, StarBloodAndZodiacActivity.class);
                // type is read here, at tap time. For example, if the picker was scrolled to
                // position 4, type is 5 and 5 is sent.
                intent.putExtra("star_type",type);
                // getText() returns a CharSequence, so the extra is stored as whatever
                // CharSequence the TextView holds, not converted here.
                intent.putExtra("type_key",mShu.getText());
                startActivity(intent);
            }
        });

        mNiu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StarBloodActivity.this, StarBloodAndZodiacActivity.class);
                intent.putExtra("star_type",type);
                intent.putExtra("type_key",mNiu.getText());
                startActivity(intent);
            }
        });

        mHu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StarBloodActivity.this, StarBloodAndZodiacActivity.class);
                intent.putExtra("star_type",type);
                intent.putExtra("type_key",mHu.getText());
                startActivity(intent);
            }
        });

        mTu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StarBloodActivity.this, StarBloodAndZodiacActivity.class);
                intent.putExtra("star_type",type);
                intent.putExtra("type_key",mTu.getText());
                startActivity(intent);
            }
        });

        mLong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StarBloodActivity.this, StarBloodAndZodiacActivity.class);
                intent.putExtra("star_type",type);
                intent.putExtra("type_key",mLong.getText());
                startActivity(intent);
            }
        });
        mShe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StarBloodActivity.this, StarBloodAndZodiacActivity.class);
                intent.putExtra("star_type",type);
                intent.putExtra("type_key",mShe.getText());
                startActivity(intent);
            }
        });
        mMa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StarBloodActivity.this, StarBloodAndZodiacActivity.class);
                intent.putExtra("star_type",type);
                intent.putExtra("type_key",mMa.getText());
                startActivity(intent);
            }
        });
        mYang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StarBloodActivity.this, StarBloodAndZodiacActivity.class);
                intent.putExtra("star_type",type);
                intent.putExtra("type_key",mYang.getText());
                startActivity(intent);
            }
        });

        mHou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StarBloodActivity.this, StarBloodAndZodiacActivity.class);
                intent.putExtra("star_type",type);
                intent.putExtra("type_key",mHou.getText());
                startActivity(intent);
            }
        });

        mJi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StarBloodActivity.this, StarBloodAndZodiacActivity.class);
                intent.putExtra("star_type",type);
                intent.putExtra("type_key",mJi.getText());
                startActivity(intent);
            }
        });

        mGou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StarBloodActivity.this, StarBloodAndZodiacActivity.class);
                intent.putExtra("star_type",type);
                intent.putExtra("type_key",mGou.getText());
                startActivity(intent);
            }
        });

        mZhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StarBloodActivity.this, StarBloodAndZodiacActivity.class);
                intent.putExtra("star_type",type);
                intent.putExtra("type_key",mZhu.getText());
                startActivity(intent);
            }
        });

        // The four listeners for mA, mO, mAB and mB put their text under "blood" and leave
        // "type_key" unset. That absence is what sends the target activity into its blood-type
        // branch.
        mA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StarBloodActivity.this, StarBloodAndZodiacActivity.class);
                intent.putExtra("star_type",type);
                intent.putExtra("blood",mA.getText());
                startActivity(intent);
            }
        });

        mO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StarBloodActivity.this, StarBloodAndZodiacActivity.class);
                intent.putExtra("star_type",type);
                intent.putExtra("blood",mO.getText());
                startActivity(intent);
            }
        });
        mAB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StarBloodActivity.this, StarBloodAndZodiacActivity.class);
                intent.putExtra("star_type",type);
                intent.putExtra("blood",mAB.getText());
                startActivity(intent);
            }
        });
        mB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StarBloodActivity.this, StarBloodAndZodiacActivity.class);
                intent.putExtra("star_type",type);
                intent.putExtra("blood",mB.getText());
                startActivity(intent);
            }
        });

    }

    /**
     * Fills the picker with images for types 1 through 12, in order, so list index i holds type
     * i+1. It then restores the saved type and installs the listener that keeps type and starText
     * in step with the picker.
     */
    private void initData() {
        // A CopyOnWriteArrayList is used as the list handed to setData. Its elements are only
        // added here, before the picker receives it.
        CopyOnWriteArrayList<Bitmap> bitmaps = new CopyOnWriteArrayList<>();
        // The cast assumes StarUtils.getStarViewByTypeSmall returns a BitmapDrawable. Any other
        // Drawable subclass would throw ClassCastException and stop onCreate.
        bitmaps.add(((BitmapDrawable)StarUtils.getStarViewByTypeSmall(this, 1)).getBitmap());
        bitmaps.add(((BitmapDrawable)StarUtils.getStarViewByTypeSmall(this, 2)).getBitmap());
        bitmaps.add(((BitmapDrawable)StarUtils.getStarViewByTypeSmall(this, 3)).getBitmap());
        bitmaps.add(((BitmapDrawable)StarUtils.getStarViewByTypeSmall(this, 4)).getBitmap());
        bitmaps.add(((BitmapDrawable)StarUtils.getStarViewByTypeSmall(this, 5)).getBitmap());
        bitmaps.add(((BitmapDrawable)StarUtils.getStarViewByTypeSmall(this, 6)).getBitmap());
        bitmaps.add(((BitmapDrawable)StarUtils.getStarViewByTypeSmall(this, 7)).getBitmap());
        bitmaps.add(((BitmapDrawable)StarUtils.getStarViewByTypeSmall(this, 8)).getBitmap());
        bitmaps.add(((BitmapDrawable)StarUtils.getStarViewByTypeSmall(this, 9)).getBitmap());
        bitmaps.add(((BitmapDrawable)StarUtils.getStarViewByTypeSmall(this, 10)).getBitmap());
        bitmaps.add(((BitmapDrawable)StarUtils.getStarViewByTypeSmall(this, 11)).getBitmap());
        bitmaps.add(((BitmapDrawable)StarUtils.getStarViewByTypeSmall(this, 12)).getBitmap());

        // The data must be set before setSelectedPosition below, so the position refers to an
        // already-loaded list of twelve bitmaps.
        mPickerHorizontal.setData(bitmaps);

        // Restores the saved star type, so the screen reopens on the same star. The picker is
        // driven by this value, not by a default of 0.
        type = StarUtils.getStoreStarType(this);
        // Converts the type to a zero-based index. For example, a stored type of 3 selects
        // position 2, the third bitmap added above.
        mPickerHorizontal.setSelectedPosition(type-1);
        // Sets the label directly, because the selection listener is attached only after this call
        // and so cannot be relied on to set it for the initial position.
        starText.setText(StarUtils.getStarByType(type));

        mPickerHorizontal.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onSelected(ScrollPickerView scrollPickerView, int position) {
                // Inverse of the mapping above: position 0 gives type 1 and position 11 gives type
                // 12. Later taps therefore send the star the user last scrolled to.
                type = position+1;
                starText.setText(StarUtils.getStarByType(type));
            }
        });


    }

    /**
     * Looks up every view the class uses and casts it to its declared type. It must finish before
     * initData or initClick run.
     */
    private void bindViews() {
        mBack_img = (ImageView) findViewById(R.id.back_img);
        mPickerHorizontal = (BitmapScrollPicker) findViewById(R.id.picker_03_horizontal);
        mShu = (TextView) findViewById(R.id.shu);
        mNiu = (TextView) findViewById(R.id.niu);
        mHu = (TextView) findViewById(R.id.hu);
        mTu = (TextView) findViewById(R.id.tu);
        mLong = (TextView) findViewById(R.id.Long);
        mShe = (TextView) findViewById(R.id.she);
        mMa = (TextView) findViewById(R.id.ma);
        mYang = (TextView) findViewById(R.id.yang);
        mHou = (TextView) findViewById(R.id.hou);
        mJi = (TextView) findViewById(R.id.ji);
        mGou = (TextView) findViewById(R.id.gou);
        mZhu = (TextView) findViewById(R.id.zhu);
        mAB = (TextView) findViewById(R.id.AB);
        mA = (TextView) findViewById(R.id.A);
        mB = (TextView) findViewById(R.id.B);
        mO = (TextView) findViewById(R.id.O);

        starText = (TextView) findViewById(R.id.type_star_text);

    }
}
