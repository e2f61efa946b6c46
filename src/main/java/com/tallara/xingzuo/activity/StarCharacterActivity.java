/*
 * Shows a character reading for one zodiac sign: a header with the sign's name, small icon and
 * date range, and a list built from three database rows for that sign. onCreate binds the views,
 * loads the sign type saved by StarUtils and calls initData. Picking a sign in the change dialog
 * comes back through callback, which reruns initData with the new type. Each initData run queries
 * the dao, rebuilds the whole entry list and sets a fresh adapter, so no list state carries over
 * between signs.
 */
package com.tallara.xingzuo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.myinterface.StarOnItemClick;
import com.common.ui.StarSelectDialog;
import com.common.utils.GlobalUtil;
import com.common.utils.StarUtils;
import com.common.utils.bean.StarCharacterShowBean;
import com.velrivex.xingzuo.GameApp;
import com.velrivex.xingzuo.R;
import com.pdragon.common.BaseAct;
import com.tallara.xingzuo.adapter.StarCharacterAdapter;
import com.tallara.xingzuo.star.bean.StarCharacterBean;
import com.tallara.xingzuo.star.dao.StarCharacterDao;

import java.util.ArrayList;
import java.util.List;

public class StarCharacterActivity extends BaseAct implements StarOnItemClick {

    public ImageView mBack_img;
    public RelativeLayout mShow_star_base;
    public ImageView mStar_type_img;
    public View mCenter_point;
    public TextView mStar_type_txt;
    public TextView mStar_time;
    public ImageView mChange_img;
    public ListView mContent_list;
    /**
     * Assigned on each initData run from the app-wide starDaoSession.
     */
    StarCharacterDao dao;
    int type;
    private void clickData(){
        mBack_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mChange_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StarSelectDialog starSelectDialog = new StarSelectDialog(StarCharacterActivity.this, R.style.CustomDialog);
                starSelectDialog.setStarOnItemClickListener(StarCharacterActivity.this);
                starSelectDialog.show();
            }
        });
    }
    /**
     * Fills the header from the type, then turns exactly three matching rows into nine list
     * entries; with any other row count the list gets an empty adapter and shows nothing.
     */
    private void initData(int type){
        String star = StarUtils.getStarByType(type);
        mStar_type_txt.setText(star);
        mStar_type_img.setImageDrawable(StarUtils.getStarViewByTypeSmall(StarCharacterActivity.this, type));
        mStar_time.setText(GlobalUtil.getStarTimeByType(type));

        dao= GameApp.getInstance().starDaoSession.getStarCharacterDao();
        // The sign name itself is passed as the like pattern, so the rows returned are those whose
        // Star column matches that name, in the order the query yields them.
        List<StarCharacterBean> list=dao.queryBuilder().where(StarCharacterDao.Properties.Star.like(star)).list();
        List<StarCharacterShowBean> showList=new ArrayList<>();
        // Every case below reads indices 0 to 2, so this size check keeps them in range; a null or
        // shorter list skips straight to the empty adapter.
        if(list !=null && list.size() == 3){
            // Runs i from 0 to 8 (3 rows times 3). Entries 0-2 pair each row's birth date with its
            // character text, 3-5 its star plus classify with its analysis, and 6-8 its type with
            // its luck text. Icons cycle sc1 to sc4 by position, e.g. i = 5 gets sc2 and i = 8
            // wraps back to sc1.
            for (int i=0;i<list.size()*3;i++){
                switch (i){
                    case 0:
                        showList.add(new StarCharacterShowBean("出生日期："+list.get(0).getBirth(),list.get(0).getCharacter(),getResources().getDrawable(R.drawable.sc1)));
                        break;
                    case 1:
                        showList.add(new StarCharacterShowBean("出生日期："+list.get(1).getBirth(),list.get(1).getCharacter(),getResources().getDrawable(R.drawable.sc2)));
                        break;
                    case 2:
                        showList.add(new StarCharacterShowBean("出生日期："+list.get(2).getBirth(),list.get(2).getCharacter(),getResources().getDrawable(R.drawable.sc3)));
                        break;
                    case 3:
                        showList.add(new StarCharacterShowBean(list.get(0).getStar()+list.get(0).getClassify(),list.get(0).getAnalyze(),getResources().getDrawable(R.drawable.sc4)));
                        break;
                    case 4:
                        showList.add(new StarCharacterShowBean(list.get(1).getStar()+list.get(1).getClassify(),list.get(1).getAnalyze(),getResources().getDrawable(R.drawable.sc1)));
                        break;
                    case 5:
                        showList.add(new StarCharacterShowBean(list.get(2).getStar()+list.get(2).getClassify(),list.get(2).getAnalyze(),getResources().getDrawable(R.drawable.sc2)));
                        break;
                    case 6:
                        showList.add(new StarCharacterShowBean(list.get(0).getType(),list.get(0).getLuck(),getResources().getDrawable(R.drawable.sc3)));
                        break;
                    case 7:
                        showList.add(new StarCharacterShowBean(list.get(1).getType(),list.get(1).getLuck(),getResources().getDrawable(R.drawable.sc4)));
                        break;
                    case 8:
                        showList.add(new StarCharacterShowBean(list.get(2).getType(),list.get(2).getLuck(),getResources().getDrawable(R.drawable.sc1)));
                        break;
                }
            }
        }
        // Set even when showList is empty, which replaces any entries left from the previous sign.
        StarCharacterAdapter adapter=new StarCharacterAdapter(StarCharacterActivity.this,showList);
        mContent_list.setAdapter(adapter);
        mContent_list.setFadingEdgeLength(0);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_character);
        GlobalUtil.setImmersion(getWindow());
        // Must follow setContentView and come before initData and clickData, which use the view
        // fields it assigns.
        bindViews();
        type=StarUtils.getStoreStarType(StarCharacterActivity.this);
        initData(type);
        clickData();
    }
    private void bindViews() {

        mBack_img = (ImageView) findViewById(R.id.back_img);
        mShow_star_base = (RelativeLayout) findViewById(R.id.show_star_base);
        // One fifth of GameApp's screenHeight. LinearLayout params mean the parent in the layout must be a
        // LinearLayout.
        mShow_star_base.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, GameApp.getInstance().screenHeight/5));
        mStar_type_img = (ImageView) findViewById(R.id.star_type_img);
        mCenter_point = findViewById(R.id.center_point);
        mStar_type_txt = (TextView) findViewById(R.id.star_type_txt);
        mStar_time = (TextView) findViewById(R.id.star_time);
        mChange_img = (ImageView) findViewById(R.id.change_img);
        mContent_list = (ListView) findViewById(R.id.content_list);
    }

    /**
     * Receives the sign picked in the dialog opened from mChange_img and reloads the header and
     * list for that type.
     */
    @Override
    public void callback(int type) {
        initData(type);
    }
}
