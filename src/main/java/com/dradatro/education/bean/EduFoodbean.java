/*
 * Carries one week's menu: a background picture and seven day objects, each holding breakfast,
 * lunch and dinner text plus a picture for each meal. The outer getters and setters only store and
 * return the day objects, and each nested class does the same for its six strings. Every day class
 * is its own type with day-prefixed field names, except Monday, whose picture fields drop the
 * prefix (zcpic, wcpic, wwcpic). Code reading a given day has to call that day's own getters,
 * because the seven classes share no common type.
 */
package com.dradatro.education.bean;

import com.dradatro.app.advancedA71021.bean.BaseEntity;

/**
 * 一周的食谱: 背景图和每天的早餐/午餐/晚餐(文字+图片)
 */
public class EduFoodbean extends BaseEntity {
	/** 背景图 */
	private String pic;
	/** 周一 */
	private Monday monday;
	/** 周二 */
	private Tuesday tuesday;
	/** 周三 */
	private Wednesday wednesday;
	/** 周四 */
	private Thursday thursday;
	/** 周五 */
	private Friday friday;
	/** 周六 */
	private Saturday saturday;
	/** 周日 */
	private Sunday sunday;

	/**
	 * Returns the background picture value as stored; null if it was never set.
	 */
	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	/**
	 * Returns the Monday object itself, so changes made through its setters show in this bean;
	 * null when no Monday data was set.
	 */
	public Monday getMonday() {
		return monday;
	}

	/**
	 * Replaces the Monday object; passing null clears it.
	 */
	public void setMonday(Monday monday) {
		this.monday = monday;
	}

	/**
	 * Returns the stored Tuesday object, or null.
	 */
	public Tuesday getTuesday() {
		return tuesday;
	}

	public void setTuesday(Tuesday tuesday) {
		this.tuesday = tuesday;
	}

	/**
	 * Returns the stored Wednesday object, or null.
	 */
	public Wednesday getWednesday() {
		return wednesday;
	}

	public void setWednesday(Wednesday wednesday) {
		this.wednesday = wednesday;
	}

	/**
	 * Returns the stored Thursday object, or null.
	 */
	public Thursday getThursday() {
		return thursday;
	}

	public void setThursday(Thursday thursday) {
		this.thursday = thursday;
	}

	/**
	 * Returns the stored Friday object, or null.
	 */
	public Friday getFriday() {
		return friday;
	}

	public void setFriday(Friday friday) {
		this.friday = friday;
	}

	/**
	 * Returns the stored Saturday object, or null.
	 */
	public Saturday getSaturday() {
		return saturday;
	}

	public void setSaturday(Saturday saturday) {
		this.saturday = saturday;
	}

	/**
	 * Returns the stored Sunday object, or null.
	 */
	public Sunday getSunday() {
		return sunday;
	}

	public void setSunday(Sunday sunday) {
		this.sunday = sunday;
	}

	/** 周一 */
	public static class Monday {
		/** 早餐 */
		private String mon_zc;
		/** 早餐图片 */
		private String zcpic;
		/** 午餐 */
		private String mon_wc;
		/** 午餐图片 */
		private String wcpic;
		/** 晚餐 */
		private String mon_wwc;
		/** 晚餐图片 */
		private String wwcpic;

		/**
		 * Breakfast text for Monday; its picture comes from getZcpic, not from a mon_-prefixed
		 * getter.
		 */
		public String getMon_zc() {
			return mon_zc;
		}

		public void setMon_zc(String mon_zc) {
			this.mon_zc = mon_zc;
		}

		/**
		 * Monday's picture getters carry no mon_ prefix, unlike the picture getters of every other
		 * day.
		 */
		public String getZcpic() {
			return zcpic;
		}

		public void setZcpic(String zcpic) {
			this.zcpic = zcpic;
		}

		/**
		 * Lunch text for Monday; its picture comes from getWcpic.
		 */
		public String getMon_wc() {
			return mon_wc;
		}

		public void setMon_wc(String mon_wc) {
			this.mon_wc = mon_wc;
		}

		public String getWcpic() {
			return wcpic;
		}

		public void setWcpic(String wcpic) {
			this.wcpic = wcpic;
		}

		/**
		 * Dinner text for Monday; its picture comes from getWwcpic.
		 */
		public String getMon_wwc() {
			return mon_wwc;
		}

		public void setMon_wwc(String mon_wwc) {
			this.mon_wwc = mon_wwc;
		}

		public String getWwcpic() {
			return wwcpic;
		}

		public void setWwcpic(String wwcpic) {
			this.wwcpic = wwcpic;
		}
	}

	/** 周二 */
	public static class Tuesday {
		/** 早餐 */
		private String tus_zc;
		/** 早餐图片 */
		private String tus_zc_pic;
		/** 午餐 */
		private String tus_wc;
		/** 午餐图片 */
		private String tus_wc_pic;
		/** 晚餐 */
		private String tus_wwc;
		/** 晚餐图片 */
		private String tus_wwc_pic;

		/**
		 * Tuesday follows the day_meal and day_meal_pic naming that Wednesday through Sunday
		 * share.
		 */
		public String getTus_zc() {
			return tus_zc;
		}

		public void setTus_zc(String tus_zc) {
			this.tus_zc = tus_zc;
		}

		/**
		 * Picture for Tuesday's breakfast, stored and returned unchanged.
		 */
		public String getTus_zc_pic() {
			return tus_zc_pic;
		}

		public void setTus_zc_pic(String tus_zc_pic) {
			this.tus_zc_pic = tus_zc_pic;
		}

		/**
		 * Lunch text for Tuesday; its picture comes from getTus_wc_pic.
		 */
		public String getTus_wc() {
			return tus_wc;
		}

		public void setTus_wc(String tus_wc) {
			this.tus_wc = tus_wc;
		}

		public String getTus_wc_pic() {
			return tus_wc_pic;
		}

		public void setTus_wc_pic(String tus_wc_pic) {
			this.tus_wc_pic = tus_wc_pic;
		}

		/**
		 * Dinner text for Tuesday; its picture comes from getTus_wwc_pic.
		 */
		public String getTus_wwc() {
			return tus_wwc;
		}

		public void setTus_wwc(String tus_wwc) {
			this.tus_wwc = tus_wwc;
		}

		public String getTus_wwc_pic() {
			return tus_wwc_pic;
		}

		public void setTus_wwc_pic(String tus_wwc_pic) {
			this.tus_wwc_pic = tus_wwc_pic;
		}
	}

	/** 周三 */
	public static class Wednesday {
		/** 早餐 */
		private String wed_zc;
		/** 早餐图片 */
		private String wed_zc_pic;
		/** 午餐 */
		private String wed_wc;
		/** 午餐图片 */
		private String wed_wc_pic;
		/** 晚餐 */
		private String wed_wwc;
		/** 晚餐图片 */
		private String wed_wwc_pic;

		/**
		 * Breakfast text for Wednesday; its picture comes from getWed_zc_pic.
		 */
		public String getWed_zc() {
			return wed_zc;
		}

		public void setWed_zc(String wed_zc) {
			this.wed_zc = wed_zc;
		}

		public String getWed_zc_pic() {
			return wed_zc_pic;
		}

		public void setWed_zc_pic(String wed_zc_pic) {
			this.wed_zc_pic = wed_zc_pic;
		}

		/**
		 * Lunch text for Wednesday; its picture comes from getWed_wc_pic.
		 */
		public String getWed_wc() {
			return wed_wc;
		}

		public void setWed_wc(String wed_wc) {
			this.wed_wc = wed_wc;
		}

		public String getWed_wc_pic() {
			return wed_wc_pic;
		}

		public void setWed_wc_pic(String wed_wc_pic) {
			this.wed_wc_pic = wed_wc_pic;
		}

		/**
		 * Dinner text for Wednesday; its picture comes from getWed_wwc_pic.
		 */
		public String getWed_wwc() {
			return wed_wwc;
		}

		public void setWed_wwc(String wed_wwc) {
			this.wed_wwc = wed_wwc;
		}

		public String getWed_wwc_pic() {
			return wed_wwc_pic;
		}

		public void setWed_wwc_pic(String wed_wwc_pic) {
			this.wed_wwc_pic = wed_wwc_pic;
		}
	}

	/** 周四 */
	public static class Thursday {
		/** 早餐 */
		private String thu_zc;
		/** 早餐图片 */
		private String thu_zc_pic;
		/** 午餐 */
		private String thu_wc;
		/** 午餐图片 */
		private String thu_wc_pic;
		/** 晚餐 */
		private String thu_wwc;
		/** 晚餐图片 */
		private String thu_wwc_pic;

		/**
		 * Breakfast text for Thursday; its picture comes from getThu_zc_pic.
		 */
		public String getThu_zc() {
			return thu_zc;
		}

		public void setThu_zc(String thu_zc) {
			this.thu_zc = thu_zc;
		}

		public String getThu_zc_pic() {
			return thu_zc_pic;
		}

		public void setThu_zc_pic(String thu_zc_pic) {
			this.thu_zc_pic = thu_zc_pic;
		}

		/**
		 * Lunch text for Thursday; its picture comes from getThu_wc_pic.
		 */
		public String getThu_wc() {
			return thu_wc;
		}

		public void setThu_wc(String thu_wc) {
			this.thu_wc = thu_wc;
		}

		public String getThu_wc_pic() {
			return thu_wc_pic;
		}

		public void setThu_wc_pic(String thu_wc_pic) {
			this.thu_wc_pic = thu_wc_pic;
		}

		/**
		 * Dinner text for Thursday; its picture comes from getThu_wwc_pic.
		 */
		public String getThu_wwc() {
			return thu_wwc;
		}

		public void setThu_wwc(String thu_wwc) {
			this.thu_wwc = thu_wwc;
		}

		public String getThu_wwc_pic() {
			return thu_wwc_pic;
		}

		public void setThu_wwc_pic(String thu_wwc_pic) {
			this.thu_wwc_pic = thu_wwc_pic;
		}
	}

	/** 周五 */
	public static class Friday {
		/** 早餐 */
		private String fri_zc;
		/** 早餐图片 */
		private String fri_zc_pic;
		/** 午餐 */
		private String fri_wc;
		/** 午餐图片 */
		private String fri_wc_pic;
		/** 晚餐 */
		private String fri_wwc;
		/** 晚餐图片 */
		private String fri_wwc_pic;

		/**
		 * Breakfast text for Friday; its picture comes from getFri_zc_pic.
		 */
		public String getFri_zc() {
			return fri_zc;
		}

		public void setFri_zc(String fri_zc) {
			this.fri_zc = fri_zc;
		}

		public String getFri_zc_pic() {
			return fri_zc_pic;
		}

		public void setFri_zc_pic(String fri_zc_pic) {
			this.fri_zc_pic = fri_zc_pic;
		}

		/**
		 * Lunch text for Friday; its picture comes from getFri_wc_pic.
		 */
		public String getFri_wc() {
			return fri_wc;
		}

		public void setFri_wc(String fri_wc) {
			this.fri_wc = fri_wc;
		}

		public String getFri_wc_pic() {
			return fri_wc_pic;
		}

		public void setFri_wc_pic(String fri_wc_pic) {
			this.fri_wc_pic = fri_wc_pic;
		}

		/**
		 * Dinner text for Friday; its picture comes from getFri_wwc_pic.
		 */
		public String getFri_wwc() {
			return fri_wwc;
		}

		public void setFri_wwc(String fri_wwc) {
			this.fri_wwc = fri_wwc;
		}

		public String getFri_wwc_pic() {
			return fri_wwc_pic;
		}

		public void setFri_wwc_pic(String fri_wwc_pic) {
			this.fri_wwc_pic = fri_wwc_pic;
		}
	}

	/** 周六 */
	public static class Saturday {
		/** 早餐 */
		private String sat_zc;
		/** 早餐图片 */
		private String sat_zc_pic;
		/** 午餐 */
		private String sat_wc;
		/** 午餐图片 */
		private String sat_wc_pic;
		/** 晚餐 */
		private String sat_wwc;
		/** 晚餐图片 */
		private String sat_wwc_pic;

		/**
		 * Breakfast text for Saturday; its picture comes from getSat_zc_pic.
		 */
		public String getSat_zc() {
			return sat_zc;
		}

		public void setSat_zc(String sat_zc) {
			this.sat_zc = sat_zc;
		}

		public String getSat_zc_pic() {
			return sat_zc_pic;
		}

		public void setSat_zc_pic(String sat_zc_pic) {
			this.sat_zc_pic = sat_zc_pic;
		}

		/**
		 * Lunch text for Saturday; its picture comes from getSat_wc_pic.
		 */
		public String getSat_wc() {
			return sat_wc;
		}

		public void setSat_wc(String sat_wc) {
			this.sat_wc = sat_wc;
		}

		public String getSat_wc_pic() {
			return sat_wc_pic;
		}

		public void setSat_wc_pic(String sat_wc_pic) {
			this.sat_wc_pic = sat_wc_pic;
		}

		/**
		 * Dinner text for Saturday; its picture comes from getSat_wwc_pic.
		 */
		public String getSat_wwc() {
			return sat_wwc;
		}

		public void setSat_wwc(String sat_wwc) {
			this.sat_wwc = sat_wwc;
		}

		public String getSat_wwc_pic() {
			return sat_wwc_pic;
		}

		public void setSat_wwc_pic(String sat_wwc_pic) {
			this.sat_wwc_pic = sat_wwc_pic;
		}
	}

	/** 周日 */
	public static class Sunday {
		/** 早餐 */
		private String sun_zc;
		/** 早餐图片 */
		private String sun_zc_pic;
		/** 午餐 */
		private String sun_wc;
		/** 午餐图片 */
		private String sun_wc_pic;
		/** 晚餐 */
		private String sun_wwc;
		/** 晚餐图片 */
		private String sun_wwc_pic;

		/**
		 * Breakfast text for Sunday; its picture comes from getSun_zc_pic.
		 */
		public String getSun_zc() {
			return sun_zc;
		}

		public void setSun_zc(String sun_zc) {
			this.sun_zc = sun_zc;
		}

		public String getSun_zc_pic() {
			return sun_zc_pic;
		}

		public void setSun_zc_pic(String sun_zc_pic) {
			this.sun_zc_pic = sun_zc_pic;
		}

		/**
		 * Lunch text for Sunday; its picture comes from getSun_wc_pic.
		 */
		public String getSun_wc() {
			return sun_wc;
		}

		public void setSun_wc(String sun_wc) {
			this.sun_wc = sun_wc;
		}

		public String getSun_wc_pic() {
			return sun_wc_pic;
		}

		public void setSun_wc_pic(String sun_wc_pic) {
			this.sun_wc_pic = sun_wc_pic;
		}

		/**
		 * Dinner text for Sunday; its picture comes from getSun_wwc_pic.
		 */
		public String getSun_wwc() {
			return sun_wwc;
		}

		public void setSun_wwc(String sun_wwc) {
			this.sun_wwc = sun_wwc;
		}

		public String getSun_wwc_pic() {
			return sun_wwc_pic;
		}

		public void setSun_wwc_pic(String sun_wwc_pic) {
			this.sun_wwc_pic = sun_wwc_pic;
		}
	}
}
