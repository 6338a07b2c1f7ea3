/*
 * Holds one purchasable item, with its prices, labels and goods id, and the list of payment
 * channels offered for it. All fields are public and mutable. The isChoose flag and each channel's
 * choose flag are plain booleans, and nothing in this file links them to each other or to the
 * other fields.
 */
package com.quaravel.jbvideo.model;

import java.util.List;

public class PayListBean {
	/**
	 * Prices are kept as strings, so any arithmetic or comparison on them needs parsing first.
	 */
	public String current_price;
	public String desc;
	public int goods_id;
	public String original_price;
	public String tag;
	public String title;
	public boolean isChoose;
	public List<PalChannelBean> pal_channel;
	
	/**
	 * A non-static inner class, so each PalChannelBean instance is bound to an enclosing
	 * PayListBean instance and can only be built through one.
	 */
	public class PalChannelBean{

		private String icon;
		private String title;
		private int channel_id;
		private String channel_code;
		private int pay_type;
		private String gateway;
		public boolean choose;


		public void setIcon(String icon) {
			this.icon = icon;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setChannel_id(int channel_id) {
			this.channel_id = channel_id;
		}

		public void setChannel_code(String channel_code) {
			this.channel_code = channel_code;
		}

		public void setPay_type(int pay_type) {
			this.pay_type = pay_type;
		}

		public void setGateway(String gateway) {
			this.gateway = gateway;
		}


		public String getIcon() {
			return icon;
		}

		public String getTitle() {
			return title;
		}

		public int getChannel_id() {
			return channel_id;
		}

		public String getChannel_code() {
			return channel_code;
		}

		public int getPay_type() {
			return pay_type;
		}

		public String getGateway() {
			return gateway;
		}

		@Override
		public String toString() {
			// The string includes the public choose flag and every private field from icon to
			// gateway.
			return "PalChannelBean{" +
					"choose=" + choose +
					", icon='" + icon + '\'' +
					", title='" + title + '\'' +
					", channel_id=" + channel_id +
					", channel_code='" + channel_code + '\'' +
					", pay_type=" + pay_type +
					", gateway='" + gateway + '\'' +
					'}';
		}
	}
	}
