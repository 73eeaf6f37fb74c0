// Stand-in for Baidu's face liveness SDK FaceStatusEnum (not served): the check's outcomes.
package com.baidu.idl.face.platform;

public enum FaceStatusEnum {
    OK, Error_DetectTimeout, Error_LivenessTimeout, Error_Timeout
}
