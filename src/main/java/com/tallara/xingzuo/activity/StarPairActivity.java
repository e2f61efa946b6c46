/*
 * Compares two zodiac signs, one for each partner, and shows ratings and advice for that pair from
 * the database. onCreate starts both sides on the sign stored by StarUtils and loads that pair.
 * Tapping either sign icon opens a titled picker whose listener updates that side's type, reloads
 * with the other side's current type and relabels the name. initData sets both icons, takes the
 * first row matching both names, fills four rating bars and two texts, then scrolls back to the
 * top.
 */
package com.tallara.xingzuo.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.myinterface.StarOnItemClick;
import com.common.ui.StarSelectDialog;
import com.common.ui.XLHRatingBar;
import com.common.utils.GlobalUtil;
import com.common.utils.StarUtils;
import com.velrivex.xingzuo.GameApp;
import com.velrivex.xingzuo.R;
import com.pdragon.common.BaseAct;
import com.tallara.xingzuo.star.bean.StarPairBean;
import com.tallara.xingzuo.star.dao.StarPairDao;

import java.util.List;

/**
 * 星座配对
 */
public class StarPairActivity extends BaseAct {
    /**
     * Sign types for the two sides. Each initData call reads both, so changing one keeps the
     * other's last choice.
     */
    int mantype;
    int girltype;
    private ImageView mBack_img;
    private ImageView mMan_star;
    private ImageView mGirl_star;
    private XLHRatingBar mLoveRb;
    private XLHRatingBar mMarrageRb;
    private XLHRatingBar mOneseeRb;
    private XLHRatingBar mWhiteheadRb;
    private TextView mLoveSuggest;
    private TextView mAttention;
    TextView manStar;
    TextView girlStar;
    NestedScrollView baseScroll;
    StarPairDao starPairDao;

    private void clickData() {
        mBack_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mMan_star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StarSelectDialog starSelectDialog = new StarSelectDialog(StarPairActivity.this, R.style.CustomDialog);
                starSelectDialog.SetTitle("选择男方星座");
                // Each dialog gets its own inner listener, so this choice goes to mantype only and
                // never to girltype.
                starSelectDialog.setStarOnItemClickListener(new StarOnItemClick() {
                    @Override
                    public void callback(int type) {
                        mantype = type;
                        initData(mantype, girltype);
                        manStar.setText(StarUtils.getStarByType(mantype));
                    }
                });
                starSelectDialog.show();
            }
        });

        mGirl_star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StarSelectDialog starSelectDialog = new StarSelectDialog(StarPairActivity.this, R.style.CustomDialog);
                starSelectDialog.SetTitle("选择女方星座");
                starSelectDialog.setStarOnItemClickListener(new StarOnItemClick() {
                    @Override
                    public void callback(int type) {
                        girltype = type;
                        initData(mantype, girltype);
                        girlStar.setText(StarUtils.getStarByType(girltype));
                    }
                });
                starSelectDialog.show();
            }
        });
    }


    /**
     * Runs on start and after each picker choice, and rebuilds both icons every time even when
     * only one side changed.
     */
    private void initData(int man, int girl) {

        String manStarName = StarUtils.getStarByType(man);
        Drawable manStarDrawable = StarUtils.getStarViewByTypeSmall(StarPairActivity.this, man);
        mMan_star.setImageDrawable(manStarDrawable);

        String girlStarName = StarUtils.getStarByType(girl);
        Drawable girlStarDrawable = StarUtils.getStarViewByTypeSmall(StarPairActivity.this, girl);
        mGirl_star.setImageDrawable(girlStarDrawable);

        starPairDao = GameApp.getInstance().starDaoSession.getStarPairDao();
        // Both conditions must hold: the row's man sign matches man's name and its girl sign
        // matches girl's name. Swapping the two sides can therefore hit a different row.
        List<StarPairBean> list = starPairDao.queryBuilder().where(StarPairDao.Properties.Star_man.like(manStarName), StarPairDao.Properties.Star_girl.like(girlStarName)).list();
        // With no matching row, the bars and texts keep the values from the previous pair.
        if (list != null && list.size() > 0) {
            // The four scores are stored as strings and parsed here; a value that is not an
            // integer makes parseInt throw NumberFormatException.
            mLoveRb.setCountSelected(Integer.parseInt(list.get(0).getLove()));
            mMarrageRb.setCountSelected(Integer.parseInt(list.get(0).getMarriage()));
            mOneseeRb.setCountSelected(Integer.parseInt(list.get(0).getOne_see()));
            mWhiteheadRb.setCountSelected(Integer.parseInt(list.get(0).getWhite_head()));
            mLoveSuggest.setText(list.get(0).getSuggest());
            mAttention.setText(list.get(0).getAttention());
        }
        // Resets the scroll so the new pair is shown from the top.
        baseScroll.scrollTo(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_pair);
        GlobalUtil.setImmersion(getWindow());
        bindViews();
        mantype = StarUtils.getStoreStarType(StarPairActivity.this);
        // Both sides begin on the same stored sign, so the first load is that sign paired with
        // itself.
        girltype = mantype;
        manStar.setText(StarUtils.getStarByType(mantype));
        girlStar.setText(StarUtils.getStarByType(girltype));
        initData(mantype, girltype);
        clickData();
    }

    private void bindViews() {
        mBack_img = (ImageView) findViewById(R.id.back_img);
        mMan_star = (ImageView) findViewById(R.id.man_star);
        mGirl_star = (ImageView) findViewById(R.id.girl_star);
        mLoveRb = (XLHRatingBar) findViewById(R.id.loveRb);
        mMarrageRb = (XLHRatingBar) findViewById(R.id.marrageRb);
        mOneseeRb = (XLHRatingBar) findViewById(R.id.oneseeRb);
        mWhiteheadRb = (XLHRatingBar) findViewById(R.id.whiteheadRb);
        mLoveSuggest = (TextView) findViewById(R.id.loveSuggest);
        mAttention = (TextView) findViewById(R.id.attention);
        manStar = (TextView) findViewById(R.id.manStar);
        girlStar = (TextView) findViewById(R.id.girlStar);
        baseScroll = (NestedScrollView) findViewById(R.id.base_scroll);
    }
}
