/*
 * Shows a year's forecast from a StarYear passed in the fragment arguments, using the
 * fragment_year layout. onCreateView inflates the layout, then bindViews resolves four rating
 * bars, a summary text view and the list through the private findViewById on rootView, then
 * initData fills them. Unlike the other period fragments, the rating bars here come from score
 * strings that are parsed and scaled, and the list holds five entries, ending with health.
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
import com.common.utils.bean.StarYear;
import com.velrivex.xingzuo.R;
import com.tallara.xingzuo.adapter.StarCharacterAdapter;

import java.util.ArrayList;
import java.util.List;

public class StarYearFragment extends Fragment {

    View rootView;
    private XLHRatingBar mZhongheRb;
    private XLHRatingBar mChaiyunRb;
    private XLHRatingBar mGongzuoRb;
    private XLHRatingBar mAiqingRb;
    private ListView mContent_list;
     /**
      * jianping is bound to the id jianpin and shows the bean's oneword text.
      */
     TextView jianping;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to container itself.
        rootView = inflater
                .inflate(R.layout.fragment_year, container, false);
        bindViews();
        initData();
        return rootView;
    }

    private void initData() {

        // With no arguments nothing is filled. A missing "star.year" entry leaves starYear null,
        // and the next line throws.
        if (getArguments() != null) {
            StarYear starYear =((StarYear) getArguments().getSerializable("star.year"));
            // The "分" suffix is removed, the rest is parsed and divided by 20 with integer
            // division. For example "85分" → 85 → 4, "100分" → 5, "19分" → 0. Any other non-digit
            // text makes parseInt throw NumberFormatException.
            mZhongheRb.setCountSelected(Integer.parseInt(starYear.getGeneral_index().replace("分", ""))/20);
            mChaiyunRb.setCountSelected(Integer.parseInt(starYear.getMoney_index().replace("分", ""))/20);
            mAiqingRb.setCountSelected(Integer.parseInt(starYear.getLove_index().replace("分", ""))/20);
            mGongzuoRb.setCountSelected(Integer.parseInt(starYear.getWork_index().replace("分", ""))/20);
            jianping.setText(starYear.getOneword());
            List<StarCharacterShowBean> showList = new ArrayList<StarCharacterShowBean>();
            // Positions 0 to 4 each add one entry: general, love, work, wealth, health.
            for (int position = 0; position < 5; position++) {
                switch (position) {
                    case 0:
                        showList.add(new StarCharacterShowBean("综合运势", starYear.getGeneral_txt(), getResources().getDrawable(R.drawable.sc1)));
                        break;
                    case 1:
                        showList.add(new StarCharacterShowBean("爱情运势", starYear.getLove_txt(), getResources().getDrawable(R.drawable.sc2)));
                        break;

                    case 2:
                        showList.add(new StarCharacterShowBean("工作运势", starYear.getWork_txt(), getResources().getDrawable(R.drawable.sc3)));
                        break;
                    case 3:
                        showList.add(new StarCharacterShowBean("财富运势", starYear.getMoney_txt(), getResources().getDrawable(R.drawable.sc4)));
                        break;

                    case 4:
                        // The health entry reuses drawable sc1, the same one as the general entry.
                        showList.add(new StarCharacterShowBean("健康运势", starYear.getHealth_txt(), getResources().getDrawable(R.drawable.sc1)));
                        break;
                }
            }
            StarCharacterAdapter adapter = new StarCharacterAdapter(getActivity(), showList);
            mContent_list.setAdapter(adapter);
            // This call runs after setAdapter, so the adapter already holds all five entries.
            GlobalUtil.setListViewHeightWithText(mContent_list);

        }

    }

    private void bindViews() {
        mZhongheRb = (XLHRatingBar) findViewById(R.id.zhongheRb);
        mChaiyunRb = (XLHRatingBar) findViewById(R.id.chaiyunRb);
        mGongzuoRb = (XLHRatingBar) findViewById(R.id.gongzuoRb);
        mAiqingRb = (XLHRatingBar) findViewById(R.id.aiqingRb);

        mContent_list = (ListView) findViewById(R.id.content_list);
        jianping= (TextView) findViewById(R.id.jianpin);


    }


    /**
     * Resolves ids only within rootView, so onCreateView must assign rootView before bindViews
     * calls this.
     */
    private View findViewById(int id) {
        return rootView.findViewById(id);
    }
}
