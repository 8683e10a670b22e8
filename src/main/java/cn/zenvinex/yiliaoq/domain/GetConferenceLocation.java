/*
 * Response holder with a code, msg and a list of area strings.
 */
package cn.zenvinex.yiliaoq.domain;

import java.util.List;

public class GetConferenceLocation {
    public String code;
    public String msg;
    public List<String> area;
}
