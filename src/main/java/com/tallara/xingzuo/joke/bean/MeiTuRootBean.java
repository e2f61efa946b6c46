/*
 * Maps the picture server's JSON in three levels. The result field holds a ResultBean, whose
 * tplasList holds one TplasBean per album, and each TplasBean lists its PictureBean entries.
 */
package com.tallara.xingzuo.joke.bean;

import com.common.utils.bean.PictureBean;

import java.util.List;

/**
 * The picture server's answer: {"result":{"tplasList":[{"t_phoalbList":[PictureBean..]}]}}, one
 * album per tplasList entry.
 */
public class MeiTuRootBean {

	private ResultBean result;

	public void setResult(ResultBean result) {
		this.result = result;
	}

	public ResultBean getResult() {
		return result;
	}

	public static class ResultBean {

		/**
		 * Each entry is one album, so reaching every picture means walking every entry's
		 * t_phoalbList.
		 */
		private List<TplasBean> tplasList;

		public void setTplasList(List<TplasBean> tplasList) {
			this.tplasList = tplasList;
		}

		public List<TplasBean> getTplasList() {
			return tplasList;
		}
	}

	public static class TplasBean {

		/**
		 * 相册中的图片
		 */
		private List<PictureBean> t_phoalbList;

		public void setT_phoalbList(List<PictureBean> t_phoalbList) {
			this.t_phoalbList = t_phoalbList;
		}

		public List<PictureBean> getT_phoalbList() {
			return t_phoalbList;
		}
	}
}
