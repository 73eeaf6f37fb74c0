// Stand-in for Baidu's face liveness SDK ILivenessStrategy (not served): takes camera frames.
package com.baidu.idl.face.platform;

public interface ILivenessStrategy {
    void livenessStrategy(byte[] imageData);
}
