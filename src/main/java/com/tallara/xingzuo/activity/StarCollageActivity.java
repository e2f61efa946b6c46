/*
 * Looks up a zodiac sign's profile, either from a sign picked in a dialog or from a birth month
 * and day the user enters. initData reads the stored month and day back into monthSelect and
 * daySelect, fills the header from the type and copies the first matching database row into the
 * detail texts. The month and day pickers only update the selection fields and their labels. The
 * find button turns a complete selection into a sign type, saves the month and day through
 * StarUtils and reloads. onCreate presses the find button itself when a stored date exists, so a
 * saved birthday wins over the saved sign type.
 */
package com.tallara.xingzuo.activity;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.myinterface.DialogSelectCallback;
import com.common.myinterface.StarOnItemClick;
import com.common.ui.DaySelectDialog;
import com.common.ui.StarSelectDialog;
import com.common.utils.GlobalUtil;
import com.common.utils.StarUtils;
import com.velrivex.xingzuo.GameApp;
import com.velrivex.xingzuo.R;
import com.pdragon.common.BaseAct;
import com.pdragon.common.UserApp;
import com.pdragon.common.utils.TypeUtil;
import com.tallara.xingzuo.star.bean.StarCollageBean;
import com.tallara.xingzuo.star.dao.StarCollageDao;

import java.util.List;

public class StarCollageActivity extends BaseAct implements StarOnItemClick {

    public ImageView mBack_img;
    public RelativeLayout mShow_star_base;
    public ImageView mStar_type_img;
    public TextView mStar_type_txt;
    public TextView mStar_time;
    public ImageView mChange_img;
    public FrameLayout mSpinner_one;
    public FrameLayout mSpinner_two;
    public Button mFind_button;
    public TextView mBirth_time;
    public TextView mDecide_star;
    public TextView mStar_property;
    TextView monthText;
    TextView dayText;
    RelativeLayout showStarBase;
    NestedScrollView nestedScrollView;
    int day;
    int month;
    TextView mCharacter_anaylze;
    int monthSelect = 0;//选中的月份
    int daySelect = 0;//选中的天
    /**
     * Starts as the stored sign type; the find button overwrites it with the sign computed from
     * the chosen date.
     */
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.star_collage);
        GlobalUtil.setImmersion(getWindow());
        bindViews();
        type = StarUtils.getStoreStarType(this);
        initData(type);
        initClick();
        // The labels show the stored month and day, the same values initData just copied into
        // monthSelect and daySelect.
        showMonthAndDay();
        // initData read the stored month and day with 0 as the default. So this reload, using the
        // sign derived from that date, happens only when both were stored as integers.
        if (monthSelect != 0 && daySelect != 0) {
            mFind_button.performClick();
        }
    }

    private void showMonthAndDay() {
        monthText.setText(StarUtils.getStoreMonth(this) + "月");
        dayText.setText(StarUtils.getStoreDay(this) + "日");
    }

    private void initClick() {
        mBack_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mChange_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StarSelectDialog starSelectDialog = new StarSelectDialog(StarCollageActivity.this, R.style.CustomDialog);
                starSelectDialog.setStarOnItemClickListener(StarCollageActivity.this);
                starSelectDialog.show();
            }
        });

        // Choosing a month sets monthSelect only; nothing is saved or looked up until the find
        // button is pressed.
        mSpinner_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Month picker with 12 entries.
                DaySelectDialog daySelectDialog = new DaySelectDialog(StarCollageActivity.this, R.style.CustomDialog, null, "月", 12);
                daySelectDialog.show();
                daySelectDialog.setSelectListener(new DialogSelectCallback() {
                    @Override
                    public void callBack(int month) {
                        monthText.setText(month + "月");
                        monthSelect = month;
                    }
                });
            }
        });
        mSpinner_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The day picker needs a month first, because its entry count comes from
                // getMonthDays for that month.
                if (monthSelect == 0) {
                    UserApp.showToast("请先选择月份！");
                } else {
                    DaySelectDialog daySelectDialog = new DaySelectDialog(StarCollageActivity.this, R.style.CustomDialog, null, "日", GlobalUtil.getMonthDays(monthSelect));
                    daySelectDialog.show();
                    daySelectDialog.setSelectListener(new DialogSelectCallback() {
                        @Override
                        public void callBack(int day) {
                            dayText.setText(day + "日");
                            daySelect = day;
                        }
                    });
                }
            }
        });

        mFind_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 0 in either field means that part is not yet chosen.
                if (monthSelect != 0 && daySelect != 0) {
                    // Derives the sign from the date and stores the month and day so later visits
                    // reuse them, then reloads with the new type. initData reads the just-stored
                    // values back into the selection fields.
                    type = GlobalUtil.getStarByData(monthSelect, daySelect);
                    StarUtils.setStoreMonth(StarCollageActivity.this, monthSelect);
                    StarUtils.setStoreDay(StarCollageActivity.this, daySelect);
                    initData(type);
                } else {
                    UserApp.showToast("请选择日期！");
                }
            }
        });
    }

    private void bindViews() {
        showStarBase = (RelativeLayout) findViewById(R.id.show_star_base);
        // One quarter of GameApp's screenHeight. LinearLayout params mean the parent in the layout must be a
        // LinearLayout.
        showStarBase.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, GameApp.getInstance().screenHeight / 4));
        mStar_type_img = (ImageView) findViewById(R.id.star_type_img);
        mStar_type_txt = (TextView) findViewById(R.id.star_type_txt);
        mStar_time = (TextView) findViewById(R.id.star_time);
        mChange_img = (ImageView) findViewById(R.id.change_img);
        mSpinner_one = (FrameLayout) findViewById(R.id.spinner_one);
        mSpinner_two = (FrameLayout) findViewById(R.id.spinner_two);
        mFind_button = (Button) findViewById(R.id.find_button);
        mBirth_time = (TextView) findViewById(R.id.birth_time);
        mDecide_star = (TextView) findViewById(R.id.decide_star);
        mStar_property = (TextView) findViewById(R.id.star_property);
        mCharacter_anaylze = (TextView) findViewById(R.id.character_analyze);
        mBack_img = (ImageView) findViewById(R.id.back_img);
        monthText = (TextView) findViewById(R.id.month_text);
        dayText = (TextView) findViewById(R.id.day_text);
        nestedScrollView = (NestedScrollView) findViewById(R.id.base_scroll);
    }

    /**
     * Reads the selection first. Any month or day picked in the dialogs but not yet confirmed with
     * the find button is replaced by the stored values, including when the sign dialog calls
     * callback.
     */
    private void initData(int type) {
        String month = StarUtils.getStoreMonth(this);
        String day = StarUtils.getStoreDay(this);
        monthSelect = TypeUtil.ObjectToIntDef(month, 0);
        daySelect = TypeUtil.ObjectToIntDef(day, 0);

        String star = StarUtils.getStarByType(type);
        mStar_type_txt.setText(star);
        // Uses the full-size icon, where the other two sign screens use the small one.
        mStar_type_img.setImageDrawable(StarUtils.getStarViewByType(StarCollageActivity.this, type));

        StarCollageDao starCollageDao=GameApp.getInstance().starDaoSession.getStarCollageDao();
        // Only the first row whose Star matches the sign name is used.
        List<StarCollageBean> list = starCollageDao.queryBuilder().where(StarCollageDao.Properties.Star.like(star)).list();
        // With no match, the detail texts and mStar_time keep whatever the previous load set.
        if(list !=null && list.size()>0){
            StarCollageBean starCollageBean = list.get(0);
            // The birth text fills both the header time and the birth-time field.
            mStar_time.setText(starCollageBean.getBirth());
            mBirth_time.setText(starCollageBean.getBirth());
            mDecide_star.setText(starCollageBean.getPlanet());
            mStar_property.setText(starCollageBean.getProperty());
            mCharacter_anaylze.setText(starCollageBean.getCharacter());
        }
        // Returns the scroll view to the top so each reload starts at the header.
        nestedScrollView.scrollTo(0,0);
    }

    /**
     * Reloads the sign chosen in the dialog from mChange_img, but leaves the type field and the
     * stored date unchanged.
     */
    @Override
    public void callback(int type) {
        initData(type);
    }
}
