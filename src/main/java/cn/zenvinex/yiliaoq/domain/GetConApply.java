/*
 * Response holder with a code, msg and a con_apply list of ConApply records.
 */
package cn.zenvinex.yiliaoq.domain;

import java.util.List;

public class GetConApply {
    public String code;
    public String msg;
    public List<ConApply> con_apply;
}
