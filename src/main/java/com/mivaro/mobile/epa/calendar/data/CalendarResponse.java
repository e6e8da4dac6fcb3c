package com.mivaro.mobile.epa.calendar.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.response.ApiResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parsed calendar reply; each element of "days" is an object whose keys are dates and whose values
 * are arrays of events.
 */
public class CalendarResponse extends ApiResponse implements Serializable {
	private ArrayList<CalendarDay> days;
	public CalendarResponse(JSONObject json) {
		super(json);
	}

	public ArrayList<CalendarDay> getDays(){
		return days;
	}

	@Override
	protected void setProperties(JSONObject json) throws JSONException {
		super.setProperties(json);

		// Always reset, so getDays() returns an empty list, not null, when "days" is absent.
		days = new ArrayList<CalendarDay>();

		if(json.has("days")){
			JSONArray daysArr = json.getJSONArray("days");
			for (int i = 0,size = daysArr.length(); i < size; i++) {
				ArrayList<CalendarEvent> list = new ArrayList<CalendarEvent>();
				JSONObject obj = daysArr.getJSONObject(i);

				Iterator<String> it = obj.keys();

				CalendarDay day = new CalendarDay();
				// If one day object has several keys, date ends as the last key while the events
				// of every key go into one shared list.
				while (it.hasNext()){

					day.date = it.next().toString();
					JSONArray eventsArr = CommonUtils2.getJsonArray(obj,day.date);
					for (int j = 0,s=eventsArr.length(); j < s; j++) {
						JSONObject data = eventsArr.getJSONObject(j);
						CalendarEvent event = new CalendarEvent();

						event.title = CommonUtils2.getJsonStringQuietly(data, "title");
						CommonUtils2.getJsonStringQuietly(data, "urltype");
						event.desc = CommonUtils2.getJsonStringQuietly(data, "desc");

						CommonUtils2.getJsonStringQuietly(data, "img");
						CommonUtils2.getJsonStringQuietly(data, "type");
						CommonUtils2.getJsonStringQuietly(data, "url");

						list.add(event);
					}
				}
				day.events = list;
				days.add(day);
			}
		}
	}

	public class CalendarEvent implements Serializable {
		public String desc;
		public String title;//事件标题
	}
	
	public class CalendarDay implements Serializable {
		public ArrayList<CalendarEvent> events;
		public String date;
	}
}
