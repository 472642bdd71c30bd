/*
 * Charge holds one payment charge as a plain serializable bean: a flat set of scalar fields plus
 * four nested holder types for credential, refunds, extra and metadata data. Every field is
 * written only by its setter and read only by its getter, with no checks, defaults or derived
 * values, so whatever a caller stores comes back unchanged. All the nested types also implement
 * Serializable, so a whole Charge, including its credential and refund parts, can go through Java
 * serialization as one object.
 */
package com.health.patient.paymentchannels.model;

import java.io.Serializable;
import java.util.List;

/**
 * Fields that are never set keep Java defaults: false for the booleans, 0 for the ints and null
 * for the strings and nested objects. A reader therefore cannot tell a zero amount from an amount
 * that was never set.
 */
public class Charge implements Serializable {
    /**
     * Fixed stream identifier for serialized Charge objects; changing it makes instances
     * serialized earlier fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = -4270511901746950567L;

    private CredentialEntity credential;
    private boolean paid;
    private String object;
    private String body;
    /**
     * The accessors copy the field spellings exactly (getOrder_no, setClient_ip), so any code that
     * maps by bean property name depends on these underscored names.
     */
    private String order_no;
    private String app;
    private ExtraEntity extra;
    /**
     * amount_refunded, amount and amount_settle are stored independently; nothing here keeps the
     * refunded or settled values within amount, or ties refunded to amount_refunded.
     */
    private int amount_refunded;
    private int amount;
    private RefundsEntity refunds;
    private String id;
    /**
     * time_expire and created are kept as plain int values with no conversion, so they hold
     * nothing above 2147483647.
     */
    private int time_expire;
    private String subject;
    private int amount_settle;
    private String client_ip;
    private boolean refunded;
    private String currency;
    private MetadataEntity metadata;
    private boolean livemode;
    private String channel;
    private int created;

    public void setCredential(CredentialEntity credential) {
        this.credential = credential;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setExtra(ExtraEntity extra) {
        this.extra = extra;
    }

    public void setAmount_refunded(int amount_refunded) {
        this.amount_refunded = amount_refunded;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setRefunds(RefundsEntity refunds) {
        this.refunds = refunds;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTime_expire(int time_expire) {
        this.time_expire = time_expire;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setAmount_settle(int amount_settle) {
        this.amount_settle = amount_settle;
    }

    public void setClient_ip(String client_ip) {
        this.client_ip = client_ip;
    }

    public void setRefunded(boolean refunded) {
        this.refunded = refunded;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setMetadata(MetadataEntity metadata) {
        this.metadata = metadata;
    }

    public void setLivemode(boolean livemode) {
        this.livemode = livemode;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCreated(int created) {
        this.created = created;
    }

    /**
     * Getters hand back the stored references directly, so a caller that changes a returned
     * CredentialEntity or RefundsEntity changes this Charge too.
     */
    public CredentialEntity getCredential() {
        return credential;
    }

    public boolean isPaid() {
        return paid;
    }

    public String getObject() {
        return object;
    }

    public String getBody() {
        return body;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getApp() {
        return app;
    }

    public ExtraEntity getExtra() {
        return extra;
    }

    public int getAmount_refunded() {
        return amount_refunded;
    }

    public int getAmount() {
        return amount;
    }

    public RefundsEntity getRefunds() {
        return refunds;
    }

    public String getId() {
        return id;
    }

    public int getTime_expire() {
        return time_expire;
    }

    public String getSubject() {
        return subject;
    }

    public int getAmount_settle() {
        return amount_settle;
    }

    public String getClient_ip() {
        return client_ip;
    }

    public boolean isRefunded() {
        return refunded;
    }

    public String getCurrency() {
        return currency;
    }

    public MetadataEntity getMetadata() {
        return metadata;
    }

    public boolean isLivemode() {
        return livemode;
    }

    public String getChannel() {
        return channel;
    }

    public int getCreated() {
        return created;
    }

    /**
     * ExtraEntity and MetadataEntity declare no fields and carry no data. Unlike Charge, none of
     * the nested types declares a serialVersionUID, so their stream identifier is computed from
     * the class shape and changes when members are added or removed.
     */
    public static class ExtraEntity implements Serializable {
    }

    public static class MetadataEntity implements Serializable {
    }

    /**
     * CredentialEntity pairs an object string with a WxEntity; getWx returns null until setWx is
     * called.
     */
    public static class CredentialEntity implements Serializable {
        private WxEntity wx;
        private String object;

        public void setObject(String object) {
            this.object = object;
        }

        public void setWx(WxEntity wx) {
            this.wx = wx;
        }

        public String getObject() {
            return object;
        }

        public WxEntity getWx() {
            return wx;
        }

        /**
         * WxEntity stores seven independent strings; none is computed or checked here, so any
         * relation between them must be kept by the code that fills them in.
         */
        public static class WxEntity implements Serializable {
            private String appId;
            private String timeStamp;
            private String nonceStr;
            private String packageValue;
            private String partnerId;
            private String prepayId;
            private String sign;

            public void setSign(String sign) {
                this.sign = sign;
            }

            public void setAppId(String appId) {
                this.appId = appId;
            }

            public void setPackageValue(String packageValue) {
                this.packageValue = packageValue;
            }

            public void setNonceStr(String nonceStr) {
                this.nonceStr = nonceStr;
            }

            public void setPartnerId(String partnerId) {
                this.partnerId = partnerId;
            }

            public void setPrepayId(String prepayId) {
                this.prepayId = prepayId;
            }

            public void setTimeStamp(String timeStamp) {
                this.timeStamp = timeStamp;
            }

            public String getSign() {
                return sign;
            }

            public String getAppId() {
                return appId;
            }

            public String getPackageValue() {
                return packageValue;
            }

            public String getNonceStr() {
                return nonceStr;
            }

            public String getPartnerId() {
                return partnerId;
            }

            public String getPrepayId() {
                return prepayId;
            }

            public String getTimeStamp() {
                return timeStamp;
            }
        }
    }

    /**
     * RefundsEntity holds an object string, a hasMore flag, a URL and a list; hasMore is false and
     * data is null until set.
     */
    public static class RefundsEntity implements Serializable {
        private String object;
        private boolean hasMore;
        private String URL;
        /**
         * data is typed List<?>, so readers must cast elements themselves, and serializing a
         * Charge succeeds only if the list instance and every element are serializable.
         */
        private List<?> data;

        public void setObject(String object) {
            this.object = object;
        }

        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }

        public void setURL(String URL) {
            this.URL = URL;
        }

        public void setData(List<?> data) {
            this.data = data;
        }

        public String getObject() {
            return object;
        }

        public boolean isHasMore() {
            return hasMore;
        }

        public String getURL() {
            return URL;
        }

        public List<?> getData() {
            return data;
        }
    }
}
