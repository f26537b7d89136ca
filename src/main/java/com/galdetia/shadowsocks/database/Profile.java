/*
 * Room entity for one proxy server: host, port and credentials, protocol and obfs settings, option
 * flags, plugin, subscription status and the tx, rx, elapsed and userOrder values. Room reads and
 * writes each private field through its matching getter and setter, so renaming one without the
 * other breaks the mapping. The nested Converters store SubscriptionStatus as its ordinal, and
 * ProfileDao lists the operations that PrivateDatabase serves through a ProfileDaoImpl.
 */
package com.galdetia.shadowsocks.database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverter;
import androidx.room.TypeConverters;

import java.util.List;

/**
 * One proxy server entry, stored as a row of the `Profile` table. Column names are the field names
 * except protocol_param, obfs_param and url_group.
 */
@Entity
@TypeConverters(Profile.Converters.class)
public class Profile {
    /** Where a profile came from: typed in by the user, or delivered by a subscription (2). */
    public enum SubscriptionStatus {
        /**
         * Stored by position, so UserConfigured is 0, Obsolete 1 and Active 2; reordering or
         * inserting values changes what existing rows mean.
         */
        UserConfigured, Obsolete, Active
    }

    public static final class Converters {
        @TypeConverter
        public static long fromSubscription(SubscriptionStatus status) {
            // Room writes this number into the subscription column.
            return status.ordinal();
        }

        @TypeConverter
        public static SubscriptionStatus toSubscription(long value) {
            // A stored number outside 0..2 throws ArrayIndexOutOfBoundsException when the row is
            // read.
            return SubscriptionStatus.values()[(int) value];
        }
    }

    /**
     * Carries no Room query annotations; the instance PrivateDatabase hands out is a
     * ProfileDaoImpl.
     */
    public interface ProfileDao {
        long insert(Profile profile);

        int update(Profile profile);

        int deleteById(long uid);

        int deleteAll();

        Profile getById(long uid);

        List<Profile> getByUrlGroup(String urlGroup);

        List<Profile> getSubscriptionProfiles();

        /**
         * Boxed Long, so the result may be null and callers that unbox it must check first.
         */
        Long getNextUserOrder();
    }

    /**
     * With autoGenerate, inserting a profile whose id is 0 lets the database assign the next row
     * id.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    /**
     * String columns accept NULL, and a field never set is stored that way.
     */
    private String name;
    private String host;
    private int remotePort;
    private String password;
    private String protocol;
    @ColumnInfo(name = "protocol_param")
    private String protocolParam;
    private String obfs;
    @ColumnInfo(name = "obfs_param")
    private String obfsParam;
    private String method;
    private String route;
    private String remoteDns;
    /**
     * Room stores each boolean column as an INTEGER, 0 or 1.
     */
    private boolean proxyApps;
    private boolean bypass;
    private boolean udpdns;
    @ColumnInfo(name = "url_group")
    private String urlGroup;
    private boolean ipv6;
    private boolean metered;
    private String individual;
    private String plugin;
    /**
     * The only boxed number among the fields, so its column accepts NULL, which the getter returns
     * as null.
     */
    private Long udpFallback;
    /**
     * New instances default to UserConfigured, which the converter stores as 0.
     */
    private SubscriptionStatus subscription = SubscriptionStatus.UserConfigured;
    /**
     * tx, rx, elapsed and userOrder start at 0 on a new instance and are plain columns like the
     * rest.
     */
    private long tx;
    private long rx;
    private long elapsed;
    private long userOrder;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getHost() { return host; }
    public void setHost(String host) { this.host = host; }
    public int getRemotePort() { return remotePort; }
    public void setRemotePort(int remotePort) { this.remotePort = remotePort; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getProtocol() { return protocol; }
    public void setProtocol(String protocol) { this.protocol = protocol; }
    public String getProtocolParam() { return protocolParam; }
    public void setProtocolParam(String protocolParam) { this.protocolParam = protocolParam; }
    public String getObfs() { return obfs; }
    public void setObfs(String obfs) { this.obfs = obfs; }
    public String getObfsParam() { return obfsParam; }
    public void setObfsParam(String obfsParam) { this.obfsParam = obfsParam; }
    public String getMethod() { return method; }
    public void setMethod(String method) { this.method = method; }
    public String getRoute() { return route; }
    public void setRoute(String route) { this.route = route; }
    public String getRemoteDns() { return remoteDns; }
    public void setRemoteDns(String remoteDns) { this.remoteDns = remoteDns; }
    public boolean getProxyApps() { return proxyApps; }
    public void setProxyApps(boolean proxyApps) { this.proxyApps = proxyApps; }
    public boolean getBypass() { return bypass; }
    public void setBypass(boolean bypass) { this.bypass = bypass; }
    public boolean getUdpdns() { return udpdns; }
    public void setUdpdns(boolean udpdns) { this.udpdns = udpdns; }
    public String getUrlGroup() { return urlGroup; }
    public void setUrlGroup(String urlGroup) { this.urlGroup = urlGroup; }
    public boolean getIpv6() { return ipv6; }
    public void setIpv6(boolean ipv6) { this.ipv6 = ipv6; }
    public boolean getMetered() { return metered; }
    public void setMetered(boolean metered) { this.metered = metered; }
    public String getIndividual() { return individual; }
    public void setIndividual(String individual) { this.individual = individual; }
    public String getPlugin() { return plugin; }
    public void setPlugin(String plugin) { this.plugin = plugin; }
    public Long getUdpFallback() { return udpFallback; }
    public void setUdpFallback(Long udpFallback) { this.udpFallback = udpFallback; }
    public SubscriptionStatus getSubscription() { return subscription; }
    public void setSubscription(SubscriptionStatus subscription) { this.subscription = subscription; }
    public long getTx() { return tx; }
    public void setTx(long tx) { this.tx = tx; }
    public long getRx() { return rx; }
    public void setRx(long rx) { this.rx = rx; }
    public long getElapsed() { return elapsed; }
    public void setElapsed(long elapsed) { this.elapsed = elapsed; }
    public long getUserOrder() { return userOrder; }
    public void setUserOrder(long userOrder) { this.userOrder = userOrder; }
}
