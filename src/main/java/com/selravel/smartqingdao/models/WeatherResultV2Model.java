/*
 * Models the weather response shown in the sample below: result and errcode, a timestamp and a
 * nongli string, current conditions, yesterday and today summaries, a future list and a
 * weather-alarm list. It also holds a shareData object, which the sample does not contain. Each
 * part is set and read independently, and nothing checks that the parts agree.
 */
package com.selravel.smartqingdao.models;

import java.util.ArrayList;

public class WeatherResultV2Model {

	
	/*{"result":"ok","errcode":0,"timestamp":"20140626","nongli":"五月廿五",
	"current":{"temp":28,"wep":"阴转小雨","wind":"南风","wip":"微风1级"},
	"yesterday":{"temp":"21/28","wep":"晴转阴","wind":"北风"},
	"today":{"temp":"23/30","wep":"阴转小雨","wind":"西风微风"},
	"future":[{"temp":"24/30","wep":"多云转雷阵雨","wind":"微风"},{"temp":"24/28","wep":"多云","wind":"微风"},{"temp":"24/33","wep":"多云转雷阵雨","wind":"微风"},{"temp":"23/33","wep":"雷阵雨转多云","wind":"微风"},{"temp":"26/34","wep":"多云转晴","wind":"微风"},{"temp":"23/31","wep":"多云转晴","wind":"微风"},{"temp":"22/33","wep":"多云转晴","wind":"微风"}],
	"weatheralarm":[{"alarm_type":"森林火警","alarm_level":"绿色","alarm_txt":"森林火险等级：1级\n防火措施：注意防火安全\n高火险区域：崂山等地注意防火安全"},{"alarm_type":"交通气象","alarm_level":"绿色","alarm_txt":"全市大部路段13时23分之后能见度良好标志着交通气象畅通，以下路段能见度低（2500米以内）"},{"alarm_type":"大风","alarm_level":"蓝色","alarm_txt":"青岛市气象台2014年06月26日09时40分发布大风蓝色预警信号。预计今天12时至27日12时，青岛市区和山区以东到东南风5-6级阵风，沿海岛屿8级，请注意防御。"}]}
*/
	
		String result;

	/**
	 * shareData is declared below its accessors and has no key in the sample, so it stays null
	 * unless it is set separately.
	 */
	public ShareDataModel getShareData() {
		return shareData;
	}

	public void setShareData(ShareDataModel shareData) {
		this.shareData = shareData;
	}

	ShareDataModel shareData;



	public String getResult() {
			return result;
		}

		public void setResult(String result) {
			this.result = result;
		}
		
	    String errcode;

		public String getErrcode() {
			return errcode;
		}

		public void setErrcode(String errcode) {
			this.errcode = errcode;
		}
	    
	    
	    /**
	     * yesterday, today and each future entry share WeatherDayInfoV2Model, so a change to that
	     * class reshapes all three; in the sample their temp is a slash-separated pair such as
	     * "21/28".
	     */
	    WeatherDayInfoV2Model yesterday;
	    
	    public WeatherDayInfoV2Model getYesterday() {
			return yesterday;
		}

		public void setYesterday(WeatherDayInfoV2Model yesterday) {
			this.yesterday = yesterday;
		}
		
		WeatherDayInfoV2Model today;
		
		public WeatherDayInfoV2Model getToday() {
			return today;
		}

		public void setToday(WeatherDayInfoV2Model today) {
			this.today = today;
		}

		/**
		 * The sample carries seven future entries, but the list holds whatever was set and is null
		 * rather than empty when never set.
		 */
		ArrayList<WeatherDayInfoV2Model> future;
	    
	    public ArrayList<WeatherDayInfoV2Model> getFuture() {
			return future;
		}

		public void setFuture(ArrayList<WeatherDayInfoV2Model> future) {
			this.future = future;
		}
		
		/**
		 * Each alarm in the sample pairs a type and level with multi-line text containing \n
		 * breaks, so display code has to allow several lines.
		 */
		ArrayList<WeatherAlarmInfoV2Model> weatheralarm;
		
		public ArrayList<WeatherAlarmInfoV2Model> getWeatheralarm() {
			return weatheralarm;
		}
		
		public void setWeatheralarm(ArrayList<WeatherAlarmInfoV2Model> weatheralarm) {
			this.weatheralarm = weatheralarm;
		}
		
		/**
		 * timestamp stays a plain string; any date arithmetic needs explicit parsing by the
		 * caller.
		 */
		String timestamp;
		
		public String getTimestamp() {
			return timestamp;
		}
		
		public void setTimestamp(String timestamp) {
			this.timestamp = timestamp;
		}
		
		String nongli;
		
		public String getNongli() {
			return nongli;
		}
		
		public void setNongli(String nongli) {
			this.nongli = nongli;
		}
		
		/**
		 * current is separate from today; in the sample its temp is a single value, while the day
		 * entries use a slash-separated pair.
		 */
		WeatherCurrentInfoV2Model current;

		public WeatherCurrentInfoV2Model getCurrent() {
			return current;
		}

		public void setCurrent(WeatherCurrentInfoV2Model current) {
			this.current = current;
		}
}
