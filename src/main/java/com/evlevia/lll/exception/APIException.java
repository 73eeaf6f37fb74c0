/*
 * Checked exception carrying a result code and message, given directly or copied from a server
 * response, which is also kept for getBaseResponse; getMessage returns the stored message.
 */
package com.evlevia.lll.exception;

import com.qk.common.http.BaseRep;

public class APIException extends Exception{

    private String code;
    private String message;
    private BaseRep mBaseResponse;

    public APIException(String code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * A null response fails at getResultcode.
     */
    public APIException(BaseRep baseResponse) {
        this.mBaseResponse=baseResponse;
        code=baseResponse.getResultcode();
        message=baseResponse.getResultcontent();
    }

    public String getCode() {
        return code;
    }




    public BaseRep getBaseResponse(){
        return mBaseResponse;
    }


    @Override
    public String getMessage() {
        return message;
    }



}
