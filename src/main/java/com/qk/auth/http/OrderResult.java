/*
 * Gson reads the comparison answer into a chain of nested types: OrderResult holds SendResult,
 * which holds Content, which holds Body with code, message and similarity. Each level's field name
 * is its JSON key. Only getters exist, so a reader walks the chain and must expect null at any
 * level the answer leaves out.
 */
package com.qk.auth.http;

/**
 * The face comparison's answer for an order: retusltcode "200" with the result, "402" while the
 * comparison is not done.
 */
public class OrderResult {
    private String retusltcode;
    private String resultcontent;
    private sendResult SendResult;

    public String getRetusltcode() {
        return retusltcode;
    }

    public String getResultcontent() {
        return resultcontent;
    }

    public sendResult getSendResult() {
        return SendResult;
    }

    public static class sendResult {
        private Content Content;

        public Content getContent() {
            return Content;
        }

        public static class Content {
            private body Body;

            public body getBody() {
                return Body;
            }

            public static class body {
                /** "0" when compared. */
                private String code;
                private String message;
                private String similarity;

                public String getCode() {
                    return code;
                }

                public String getMessage() {
                    return message;
                }

                public String getSimilarity() {
                    return similarity;
                }
            }
        }
    }
}
