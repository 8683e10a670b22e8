/*
 * Wraps one JSONObject parsed from a string. getString and getInt read top-level keys, and
 * getBeanList turns an array into Strings or into objects that mapToBean fills by reflection. If
 * the source is not valid JSON the object is null, so getString returns null and getInt returns
 * -1.
 */
package cn.zenvinex.yiliaoq.util;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {

	private JSONObject	json;

	private JsonParser() {
	}

	private JsonParser(String source) {

		json = parseObject(source);
	}

	public static JsonParser fromString(String source) {
		return new JsonParser(source);
	}

	/**
	 * 将Json数据转换成JavaBean对象(注意:被转换的JavaBean对象其成员变量的类型目前仅支持基本数据类型(包括String)和double、Int)
	 * 
	 * @param jo
	 *            待转换的json
	 * @param key
	 *            待转换的json键
	 * @param pcls
	 *            目标转换类类型,目前仅支持解析基本数据类型（包括String)
	 * @throws Exception
	 *             NumberFormatException
	 */
	public static Object mapToBean(JSONObject jo, String key, Class<?> pcls) throws Exception {
		Object obj = null;
		if (jo != null) {
			// A non-null key first descends into the nested object under it.
			if (key != null)
				jo = jo.getJSONObject(key);
			if (jo != null) {
				if (!pcls.equals(null)) {
					// The class needs an accessible no-argument constructor.
					obj = pcls.newInstance();
					Field[] fields = pcls.getDeclaredFields();
					for (int i = 0; i < fields.length; i++) {
						Field field = fields[i];
						field.setAccessible(true);
						Type type = field.getGenericType();
						String value = "";
						try {
							// A missing key leaves the value empty, and for an int or double field
							// parsing the empty string throws NumberFormatException, which
							// propagates.
							value = jo.getString(field.getName());
						} catch (Exception e) {
						}
						if (type.equals(int.class)) {
							field.setInt(obj, Integer.valueOf(value));
						} else if (type.equals(double.class)) {
							field.setDouble(obj, Double.valueOf(value));
						} else {
							// Any other field type receives the raw string.
							field.set(obj, value);
						}
					}
				} else {
					obj = jo.get(key);
				}
			}
		}
		return obj;

	}

	/**
	 * 解析Json Array 转换成JavaBean的集合
	 * 
	 * @param key
	 *            Json Object 键
	 * @param clazz
	 *            包含的对象类型(同上 mapToBean方法),并且目前仅支持解析基本数据类型（包括String)
	 * @return 失败返回null
	 * @throws Exception
	 */
	public ArrayList<Object> getBeanList(String key, Class<?> clazz) throws Exception {
		ArrayList<Object> list = null;
		try {
			if (json != null) {
				JSONArray jsonArr = json.getJSONArray(key);
				// isNull(0) is also true for an empty array, so an empty or null-first array gives
				// null, not an empty list.
				if (!jsonArr.isNull(0)) {
					list = new ArrayList<Object>();
					for (int i = 0; i < jsonArr.length(); i++) {
						if (clazz == String.class) {
							list.add(jsonArr.getString(i));
						} else {
							list.add(mapToBean(jsonArr.getJSONObject(i), null, clazz));
						}
					}
				}
			}
		} catch (Exception e) {
			// A missing key, a non-array value or any mapping failure also yields null.
			e.printStackTrace();
			list = null;
		}
		return list;

	}

	public JSONObject parseObject(String source) {
		JSONObject jobj = null;
		try {
			jobj = new JSONObject(source);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jobj;
	}

	/**
	 * 根据键获取String值
	 * 
	 * @return 获取失败返回null
	 * @throws JSONException
	 */
	public String getString(String key) throws JSONException {
		String value = null;
		if (json != null) {
			// With a parsed object, a missing key throws JSONException rather than returning null.
			value = json.getString(key);
		}
		return value;
	}

	/**
	 * 根据键获取Int值
	 * 
	 * @return 获取失败返回-1
	 * @throws JSONException
	 */
	public int getInt(String key) throws JSONException {
		int value = -1;
		if (json != null) {
			value = json.getInt(key);
		}
		return value;
	}

}
