/*
 * Shows the text for one star type combined with either a zodiac value or a blood-type value, both
 * received from StarBloodActivity through Intent extras. onCreate binds the views, reads
 * "star_type", and picks exactly one of two loaders. Each loader fills the header, runs one
 * greenDAO query with two like conditions on the matching DAO, and feeds up to four titled
 * sections to a StarCharacterAdapter. The two loaders are the same in shape and differ only in the
 * DAO, the second filter column and the four getters and titles.
 */
package com.tallara.xingzuo.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.utils.GlobalUtil;
import com.common.utils.StarUtils;
import com.common.utils.bean.StarCharacterShowBean;
import com.velrivex.xingzuo.GameApp;
import com.velrivex.xingzuo.R;
import com.pdragon.common.BaseAct;
import com.tallara.xingzuo.adapter.StarCharacterAdapter;
import com.tallara.xingzuo.star.bean.StarBloodBean;
import com.tallara.xingzuo.star.bean.StarZodiacBean;
import com.tallara.xingzuo.star.dao.StarBloodDao;
import com.tallara.xingzuo.star.dao.StarZodiacDao;

import java.util.ArrayList;
import java.util.List;

public class StarBloodAndZodiacActivity extends BaseAct {

    public ImageView mBack_img;
    public RelativeLayout mShow_star_base;
    public ImageView mStar_type_img;
    public View mCenter_point;
    public TextView mStar_type_txt;
    public TextView mStar_time;
    public ListView mContent_list;

    /**
     * Defaults to 0 when "star_type" is absent, and that 0 is then passed to every StarUtils and
     * GlobalUtil lookup below.
     */
    int type = 0;
    String shengxiao;
    TextView title;

    /**
     * Only the zodiac branch assigns this field. The blood branch uses its own local DAO, so this
     * stays null after a blood-type launch.
     */
    StarZodiacDao dao;

    String xuexing;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_blood_zoidac);
        GlobalUtil.setImmersion(getWindow());
        bindViews();

        if (getIntent() != null) {
            // A missing extra falls back to 0 instead of failing.
            type = getIntent().getIntExtra("star_type", 0);
            shengxiao = getIntent().getStringExtra("type_key");
            // The zodiac branch runs when "type_key" passes GlobalUtil.notEmpty. Otherwise the
            // "blood" extra is read and the blood-type branch runs.
            if(GlobalUtil.notEmpty(shengxiao)){
                title.setText("星座生肖");
                initData(type, shengxiao);
            }else{
                xuexing = getIntent().getStringExtra("blood");
                title.setText("星座血型");
                initDataBlood(type,xuexing);
            }

        }

        // Runs on both branches, and also when getIntent() returns null, so the back button always
        // finishes the activity.
        clickData();
    }

    private void clickData() {
        mBack_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Builds the header from the star name plus the passed value. It then queries StarZodiacDao
     * for rows matching both the star and the zodiac value, and shows the first row's four text
     * fields.
     */
    private void initData(int type, String shengxiao) {
        String star = StarUtils.getStarByType(type);
        mStar_type_txt.setText(star + "肖" + shengxiao);
        mStar_time.setText(GlobalUtil.getStarTimeByType(type));
        mStar_type_img.setImageDrawable(StarUtils.getStarViewByType(this, type));

        dao = GameApp.getInstance().starDaoSession.getStarZodiacDao();
        // like is given the plain strings with no wildcards added here, so only rows whose column
        // matches that exact pattern come back.
        List<StarZodiacBean> list = dao.queryBuilder().where(StarZodiacDao.Properties.Star.like(star), StarZodiacDao.Properties.Zodiac.like(shengxiao)).list();

        List<StarCharacterShowBean> showList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            // Only row 0 is read: its four sections, cases 0 to 3. No rows give an empty list and
            // an empty ListView.
            for (int i = 0; i < 4; i++) {
                switch (i) {
                    case 0:
                        showList.add(new StarCharacterShowBean("基本性格", list.get(0).getCharacter(), getResources().getDrawable(R.drawable.sc1)));
                        break;
                    case 1:
                        showList.add(new StarCharacterShowBean("爱情", list.get(0).getLove(), getResources().getDrawable(R.drawable.sc2)));
                        break;
                    case 2:
                        showList.add(new StarCharacterShowBean("职业", list.get(0).getWork(), getResources().getDrawable(R.drawable.sc3)));
                        break;
                    case 3:
                        showList.add(new StarCharacterShowBean("对象", list.get(0).getCoexist(), getResources().getDrawable(R.drawable.sc4)));
                        break;
                }
            }

        }
        // The adapter is set even when showList is empty. The list view is then replaced with no
        // rows rather than left with its previous content.
        StarCharacterAdapter adapter = new StarCharacterAdapter(this, showList);
        mContent_list.setAdapter(adapter);
        mContent_list.setFadingEdgeLength(0);
    }

    /**
     * Same flow as initData, but the header puts the blood value before the star, and the query
     * filters StarBloodDao on Star and Blood. The four fields read are character, marriage, family
     * and money.
     */
    private void initDataBlood(int type, String xuexing) {
        String star = StarUtils.getStarByType(type);
        mStar_type_txt.setText(xuexing + "型" + star);
        mStar_time.setText(GlobalUtil.getStarTimeByType(type));
        mStar_type_img.setImageDrawable(StarUtils.getStarViewByType(this, type));

        StarBloodDao dao = GameApp.getInstance().starDaoSession.getStarBloodDao();
        List<StarBloodBean> list = dao.queryBuilder().where(StarBloodDao.Properties.Star.like(star), StarBloodDao.Properties.Blood.like(xuexing)).list();

        List<StarCharacterShowBean> showList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            // Same bound as the zodiac branch: row 0's four sections. Extra rows are never shown.
            for (int i = 0; i < 4; i++) {
                switch (i) {
                    case 0:
                        showList.add(new StarCharacterShowBean("性格与气质", list.get(0).getCharacter(), getResources().getDrawable(R.drawable.sc1)));
                        break;
                    case 1:
                        showList.add(new StarCharacterShowBean("爱情及婚姻", list.get(0).getMarriage(), getResources().getDrawable(R.drawable.sc2)));
                        break;
                    case 2:
                        showList.add(new StarCharacterShowBean("事业与家庭", list.get(0).getFamily(), getResources().getDrawable(R.drawable.sc3)));
                        break;
                    case 3:
                        showList.add(new StarCharacterShowBean("金钱和财运", list.get(0).getMoney(), getResources().getDrawable(R.drawable.sc4)));
                        break;
                }
            }

        }
        StarCharacterAdapter adapter = new StarCharacterAdapter(this, showList);
        mContent_list.setAdapter(adapter);
        mContent_list.setFadingEdgeLength(0);
    }

    private void bindViews() {
        mBack_img = (ImageView) findViewById(R.id.back_img);
        mShow_star_base = (RelativeLayout) findViewById(R.id.show_star_base);
        // Fixes the header block to one fifth of the screen height held by GameApp. For example, a
        // screenHeight of 1920 gives 384 px, with integer division dropping any remainder.
        mShow_star_base.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,GameApp.getInstance().screenHeight/5));
        mStar_type_img = (ImageView) findViewById(R.id.star_type_img);
        mCenter_point = findViewById(R.id.center_point);
        mStar_type_txt = (TextView) findViewById(R.id.star_type_txt);
        mStar_time = (TextView) findViewById(R.id.star_time);
        mContent_list = (ListView) findViewById(R.id.content_list);

        // title is bound here, before onCreate sets its text on either branch.
        title = (TextView) findViewById(R.id.my_title);
    }
}
