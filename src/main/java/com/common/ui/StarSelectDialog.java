/*
 * Shows a dialog of twelve tappable rows and a settable title, and reports the picked row as a
 * number from 1 to 12. The constructor inflates the layout, looks up the views, then attaches one
 * click handler per row. Each handler passes its fixed number to the registered StarOnItemClick
 * and then dismisses the dialog. The handlers read the receiver field only at click time, so it
 * must be registered with setStarOnItemClickListener before the dialog can be tapped, but not
 * necessarily before construction ends.
 */
package com.common.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.myinterface.StarOnItemClick;
import com.velrivex.xingzuo.R;

/**
 * The lint check is silenced because the constructor inflates with a null parent, so the inflater
 * does not apply the layout attributes of the XML root.
 */
@SuppressLint("InflateParams")
public class StarSelectDialog extends Dialog {
    private TextView mStar_dialog_title;
    /**
     * One clickable row per choice; the declaration order here matches the numbers 1 to 12 that
     * initClick sends.
     */
    private LinearLayout mBaiyangStar;
    private LinearLayout mJingniuStar;
    private LinearLayout mShaungziStar;
    private LinearLayout mJuxieStar;
    private LinearLayout mShiziStar;
    private LinearLayout mChunvStar;
    private LinearLayout mTianpinStar;
    private LinearLayout mTianxieStar;
    private LinearLayout mSheshouStar;
    private LinearLayout mMojieStar;
    private LinearLayout mShuipinStar;
    private LinearLayout mShuangyuStar;
    /**
     * Receiver of the chosen number; stays null until setStarOnItemClickListener is called.
     */
    StarOnItemClick onItemClick;
    Context mContext;

    public StarSelectDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.star_dialog_view, null);
        // The content view has to be set before bindViews, because its lookups search the view set
        // here, and bindViews must run before initClick, which attaches listeners to the fields it
        // fills.
        setContentView(contentView);
        // A tap outside cancels the dialog without calling the receiver, so the caller gets no
        // number in that case.
        setCanceledOnTouchOutside(true);
        bindViews();
        initClick();
    }

    /**
     * The row-to-number mapping is positional: mChunvStar, the sixth row, sends 6, and
     * mShuangyuStar, the last, sends 12. The callback runs before dismiss, so the receiver runs
     * while the dialog is still showing.
     */
    private void initClick() {
        mBaiyangStar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onItemClick.callback(1);
                dismiss();
            }
        });
        mJingniuStar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onItemClick.callback(2);
                dismiss();
            }
        });
        mShaungziStar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onItemClick.callback(3);
                dismiss();
            }
        });
        mJuxieStar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onItemClick.callback(4);
                dismiss();
            }
        });
        mShiziStar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onItemClick.callback(5);
                dismiss();
            }
        });
        mChunvStar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onItemClick.callback(6);
                dismiss();
            }
        });
        mTianpinStar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onItemClick.callback(7);
                dismiss();
            }
        });
        mTianxieStar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onItemClick.callback(8);
                dismiss();
            }
        });
        mSheshouStar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onItemClick.callback(9);
                dismiss();
            }
        });
        mMojieStar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onItemClick.callback(10);
                dismiss();
            }
        });
        mShuipinStar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onItemClick.callback(11);
                dismiss();
            }
        });
        mShuangyuStar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onItemClick.callback(12);
                dismiss();
            }
        });
    }

    /**
     * Replaces any earlier receiver; the existing handlers use the new one on the next tap because
     * they read the field when clicked.
     */
    public void setStarOnItemClickListener(StarOnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Works even before show, because the title view was bound in the constructor.
     */
    public void SetTitle(String title) {
        mStar_dialog_title.setText(title);
    }

    /**
     * The casts assume the layout declares a TextView and twelve LinearLayouts under these ids;
     * another widget type there would throw ClassCastException during construction.
     */
    private void bindViews() {
        mStar_dialog_title = (TextView) findViewById(R.id.star_dialog_title);
        mBaiyangStar = (LinearLayout) findViewById(R.id.baiyangStar);
        mJingniuStar = (LinearLayout) findViewById(R.id.jingniuStar);
        mShaungziStar = (LinearLayout) findViewById(R.id.shaungziStar);
        mJuxieStar = (LinearLayout) findViewById(R.id.juxieStar);
        mShiziStar = (LinearLayout) findViewById(R.id.shiziStar);
        mChunvStar = (LinearLayout) findViewById(R.id.chunvStar);
        mTianpinStar = (LinearLayout) findViewById(R.id.tianpinStar);
        mTianxieStar = (LinearLayout) findViewById(R.id.tianxieStar);
        mSheshouStar = (LinearLayout) findViewById(R.id.sheshouStar);
        mMojieStar = (LinearLayout) findViewById(R.id.mojieStar);
        mShuipinStar = (LinearLayout) findViewById(R.id.shuipinStar);
        mShuangyuStar = (LinearLayout) findViewById(R.id.shuangyuStar);
    }
}
