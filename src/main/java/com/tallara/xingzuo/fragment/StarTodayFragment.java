/*
 * Shows one day's forecast from a StarToday passed in the fragment arguments. It inflates
 * fragment_today_later, the same layout StarTommorrowFragment uses, so both share the same view
 * ids. onCreateView runs bindViews and then initData. bindViews resolves the views through the
 * private findViewById on rootView, and initData fills them from the bean and builds a four-entry
 * list shown through StarCharacterAdapter.
 */
package com.tallara.xingzuo.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.common.ui.XLHRatingBar;
import com.common.utils.GlobalUtil;
import com.common.utils.bean.StarCharacterShowBean;
import com.common.utils.bean.StarToday;
import com.velrivex.xingzuo.R;
import com.tallara.xingzuo.adapter.StarCharacterAdapter;

import java.util.ArrayList;
import java.util.List;

public class StarTodayFragment extends Fragment {

    View rootView;
    private XLHRatingBar mZhongheRb;
    private XLHRatingBar mChaiyunRb;
    private XLHRatingBar mGongzuoRb;
    private XLHRatingBar mAiqingRb;
    private TextView mGuirenStar;
    private TextView mXinyunColor;
    private TextView mLuckNumber;
    private TextView mHealth;
    private ListView mContent_list;
    /**
     * luck_time and notice show the day's lucky time and day notice. bindViews binds them to the
     * luck_time and notice ids.
     */
    TextView luck_time;
    TextView notice;
    int type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container.
        rootView = inflater
                .inflate(R.layout.fragment_today_later, container, false);
        bindViews();
        // initData must come after bindViews, because every field it writes to is null until
        // bindViews assigns it.
        initData();
        return rootView;
    }

    private void initData() {

        // When there are no arguments, no bean is read and the inflated views stay unfilled.
        if (getArguments() != null) {
            // The key "star.today" must match the one the caller used. A missing entry leaves
            // starToday null, and the next line throws.
            StarToday starToday = ((StarToday) getArguments().getSerializable("star.today"));
            mZhongheRb.setCountSelected(starToday.getSummary_star());
            mChaiyunRb.setCountSelected(starToday.getMoney_star());
            mAiqingRb.setCountSelected(starToday.getLove_star());
            mGongzuoRb.setCountSelected(starToday.getWork_star());
            mGuirenStar.setText(starToday.getGrxz());
            mLuckNumber.setText(starToday.getLucky_num());
            mXinyunColor.setText(starToday.getLucky_color());
            mHealth.setText(starToday.getLucky_direction());

            luck_time.setText(starToday.getLucky_time());
            notice.setText(starToday.getDay_notice());
            // Positions 0 to 3 each add one entry, giving general, love, work and wealth in that
            // order. Each entry pairs a title, the bean's text (passed as is) and its drawable sc1
            // to sc4.
            List<StarCharacterShowBean> showList = new ArrayList<StarCharacterShowBean>();
            for (int position = 0; position < 4; position++) {
                switch (position) {
                    case 0:
                        showList.add(new StarCharacterShowBean("综合运势", starToday.getGeneral_txt(), getResources().getDrawable(R.drawable.sc1)));
                        break;
                    case 1:
                        showList.add(new StarCharacterShowBean("爱情运势", starToday.getLove_txt(), getResources().getDrawable(R.drawable.sc2)));
                        break;

                    case 2:
                        showList.add(new StarCharacterShowBean("工作运势", starToday.getWork_txt(), getResources().getDrawable(R.drawable.sc3)));
                        break;
                    case 3:
                        showList.add(new StarCharacterShowBean("财富运势", starToday.getMoney_txt(), getResources().getDrawable(R.drawable.sc4)));

                        break;

                }
            }
            StarCharacterAdapter adapter = new StarCharacterAdapter(getActivity(), showList);
            mContent_list.setAdapter(adapter);
            // This call comes after setAdapter, so it works on the adapter holding all four
            // entries.
            GlobalUtil.setListViewHeightWithText(mContent_list);

        }

    }

    private void bindViews() {
        mZhongheRb = (XLHRatingBar) findViewById(R.id.zhongheRb);
        mChaiyunRb = (XLHRatingBar) findViewById(R.id.chaiyunRb);
        mGongzuoRb = (XLHRatingBar) findViewById(R.id.gongzuoRb);
        mAiqingRb = (XLHRatingBar) findViewById(R.id.aiqingRb);
        mGuirenStar = (TextView) findViewById(R.id.guirenStar);
        mXinyunColor = (TextView) findViewById(R.id.xinyunColor);
        mLuckNumber = (TextView) findViewById(R.id.luckNumber);
        mHealth = (TextView) findViewById(R.id.health);
        mContent_list = (ListView) findViewById(R.id.content_list);

        luck_time = (TextView) findViewById(R.id.luck_time);
        notice = (TextView) findViewById(R.id.notice);


    }



    /**
     * Looks up ids only within rootView, which onCreateView sets before any call to this method.
     */
    private View findViewById(int id) {
        return rootView.findViewById(id);
    }
}
