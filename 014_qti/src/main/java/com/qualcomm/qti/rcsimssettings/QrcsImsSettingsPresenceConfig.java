/*
 * Carries a set of optional presence settings, each held as a validity flag paired with a value,
 * and moves them across a Parcel. Callers fill it through the value setters, which mark each entry
 * valid as they store it, or through the flag setters to mark or unmark entries without changing
 * their values. writeToParcel emits twenty-two ints in a fixed flag-then-value order, and
 * readFromParcel or the CREATOR restores them in the same order. Entries never set keep their Java
 * defaults, false and 0, and travel as such.
 */
package com.qualcomm.qti.rcsimssettings;

import android.os.Parcel;
import android.os.Parcelable;

public class QrcsImsSettingsPresenceConfig implements Parcelable {
    /**
     * Eleven flag/value pairs; a value is meaningful to a reader only when its flag is true, but
     * the value field is kept and serialized even when the flag is false.
     */
    private boolean    bPublish_expiry_timer_valid;
    private int        nPublish_expiry_timer;
    private boolean    bPublish_extended_expiry_timer_valid;
    private int        nPublish_extended_expiry_timer;
    private boolean    bMinimum_publish_interval_valid;
    private int        nMinimum_publish_interval;
    private boolean    bCapability_poll_list_subscription_expiry_timer_valid;
    private int        nCapability_poll_list_subscription_expiry_timer;
    private boolean    bCapability_discovery_enable_valid;
    private boolean    bCapability_discovery_enable;
    private boolean    bCapabilites_cache_expiration_valid;
    private int        nCapabilites_cache_expiration;
    private boolean    bAvailability_cache_expiration_valid;
    private int        nAvailability_cache_expiration;
    private boolean    bCapability_poll_interval_valid;
    private int        nCapability_poll_interval;
    private boolean    bMax_subcription_list_entries_valid;
    private int        nMax_subcription_list_entries;
    private boolean    bVolte_user_opted_in_status_valid;
    private boolean    bVolte_user_opted_in_status;
    private boolean    bPublish_error_recovery_timer_valid;
    private int        nPublish_error_recovery_timer;

    /**
     * Leaves every flag false and every number 0, so an empty instance reports no valid entries.
     */
    public QrcsImsSettingsPresenceConfig() {
    }

    public boolean isPublish_expiry_timer_valid() {
        return bPublish_expiry_timer_valid;
    }

    /**
     * Changes only the flag: clearing it after setPublish_expiry_timer(30) leaves 30 stored, and
     * the pair is later written as 0 then 30.
     */
    public void setPublish_expiry_timer_valid(boolean bPublish_expiry_timer_valid) {
        this.bPublish_expiry_timer_valid = bPublish_expiry_timer_valid;
    }

    public int getPublish_expiry_timer() {
        return nPublish_expiry_timer;
    }

    /**
     * Marks the entry valid before storing the value, so a single call is enough for a reader to
     * accept it; for example setPublish_expiry_timer(30) makes isPublish_expiry_timer_valid() true
     * and getPublish_expiry_timer() 30, and any int is accepted, including 0 or negatives.
     */
    public void setPublish_expiry_timer(int nPublish_expiry_timer) {
        //Valid default value for nPublish_expiry_timer
        setPublish_expiry_timer_valid(true);
        this.nPublish_expiry_timer = nPublish_expiry_timer;
    }

    public boolean isPublish_extended_expiry_timer_valid() {
        return bPublish_extended_expiry_timer_valid;
    }

    public void setPublish_extended_expiry_timer_valid(boolean bPublish_extended_expiry_timer_valid) {
        this.bPublish_extended_expiry_timer_valid = bPublish_extended_expiry_timer_valid;
    }

    public int getPublish_extended_expiry_timer() {
        return nPublish_extended_expiry_timer;
    }

    public void setPublish_extended_expiry_timer(int nPublish_extended_expiry_timer) {
        //Valid default value for nPublish_extended_expiry_timer
        setPublish_extended_expiry_timer_valid(true);
        this.nPublish_extended_expiry_timer = nPublish_extended_expiry_timer;
    }

    public boolean isMinimum_publish_interval_valid() {
        return bMinimum_publish_interval_valid;
    }

    public void setMinimum_publish_interval_valid(boolean bMinimum_publish_interval_valid) {
        this.bMinimum_publish_interval_valid = bMinimum_publish_interval_valid;
    }

    public int getMinimum_publish_interval() {
        return nMinimum_publish_interval;
    }

    public void setMinimum_publish_interval(int nMinimum_publish_interval) {
        //Valid default value for nMinimum_publish_interval
        setMinimum_publish_interval_valid(true);
        this.nMinimum_publish_interval = nMinimum_publish_interval;
    }

    public boolean isCapability_poll_list_subscription_expiry_timer_valid() {
        return bCapability_poll_list_subscription_expiry_timer_valid;
    }

    /**
     * Same rule as the other flag setters: the stored timer value is untouched by this call.
     */
    public void setCapability_poll_list_subscription_expiry_timer_valid(
            boolean bCapability_poll_list_subscription_expiry_timer_valid) {
        this.bCapability_poll_list_subscription_expiry_timer_valid = bCapability_poll_list_subscription_expiry_timer_valid;
    }

    public int getCapability_poll_list_subscription_expiry_timer() {
        return nCapability_poll_list_subscription_expiry_timer;
    }

    /**
     * Like the other value setters, this sets the matching flag to true and does no range check on
     * the int.
     */
    public void setCapability_poll_list_subscription_expiry_timer(
            int nCapability_poll_list_subscription_expiry_timer) {
        //Valid default value for nCapability_poll_list_subscription_expiry_timer
        setCapability_poll_list_subscription_expiry_timer_valid(true);
        this.nCapability_poll_list_subscription_expiry_timer = nCapability_poll_list_subscription_expiry_timer;
    }

    public boolean isCapability_discovery_enable_valid() {
        return bCapability_discovery_enable_valid;
    }

    public void setCapability_discovery_enable_valid(boolean bCapability_discovery_enable_valid) {
        this.bCapability_discovery_enable_valid = bCapability_discovery_enable_valid;
    }

    /**
     * Unlike most entries, both halves of this pair are booleans, so the value itself can be false
     * while the entry is still valid.
     */
    public boolean isCapability_discovery_enable() {
        return bCapability_discovery_enable;
    }

    /**
     * Sets the flag true even when the passed value is false, so "valid and disabled" differs from
     * "not set".
     */
    public void setCapability_discovery_enable(boolean bCapability_discovery_enable) {
        //Valid default value for bCapability_discovery_enable
        setCapability_discovery_enable_valid(true);
        this.bCapability_discovery_enable = bCapability_discovery_enable;
    }

    public boolean isCapabilites_cache_expiration_valid() {
        return bCapabilites_cache_expiration_valid;
    }

    public void setCapabilites_cache_expiration_valid(boolean bCapabilites_cache_expiration_valid) {
        this.bCapabilites_cache_expiration_valid = bCapabilites_cache_expiration_valid;
    }

    public int getCapabilites_cache_expiration() {
        return nCapabilites_cache_expiration;
    }

    public void setCapabilites_cache_expiration(int nCapabilites_cache_expiration) {
        //Valid default value for nCapabilites_cache_expiration
        setCapabilites_cache_expiration_valid(true);
        this.nCapabilites_cache_expiration = nCapabilites_cache_expiration;
    }

    public boolean isAvailability_cache_expiration_valid() {
        return bAvailability_cache_expiration_valid;
    }

    public void setAvailability_cache_expiration_valid(boolean bAvailability_cache_expiration_valid) {
        this.bAvailability_cache_expiration_valid = bAvailability_cache_expiration_valid;
    }

    public int getAvailability_cache_expiration() {
        return nAvailability_cache_expiration;
    }

    public void setAvailability_cache_expiration(int nAvailability_cache_expiration) {
        //Valid default value for nAvailability_cache_expiration
        setAvailability_cache_expiration_valid(true);
        this.nAvailability_cache_expiration = nAvailability_cache_expiration;
    }

    public boolean isCapability_poll_interval_valid() {
        return bCapability_poll_interval_valid;
    }

    public void setCapability_poll_interval_valid(boolean bCapability_poll_interval_valid) {
        this.bCapability_poll_interval_valid = bCapability_poll_interval_valid;
    }

    public int getCapability_poll_interval() {
        return nCapability_poll_interval;
    }

    public void setCapability_poll_interval(int nCapability_poll_interval) {
        //Valid default value for nCapability_poll_interval
        setCapability_poll_interval_valid(true);
        this.nCapability_poll_interval = nCapability_poll_interval;
    }

    public boolean isMax_subcription_list_entries_valid() {
        return bMax_subcription_list_entries_valid;
    }

    public void setMax_subcription_list_entries_valid(boolean bMax_subcription_list_entries_valid) {
        this.bMax_subcription_list_entries_valid = bMax_subcription_list_entries_valid;
    }

    public int getMax_subcription_list_entries() {
        return nMax_subcription_list_entries;
    }

    public void setMax_subcription_list_entries(int nMax_subcription_list_entries) {
        //Valid default value for nMax_subcription_list_entries
        setMax_subcription_list_entries_valid(true);
        this.nMax_subcription_list_entries = nMax_subcription_list_entries;
    }

    public boolean isVolte_user_opted_in_status_valid() {
        return bVolte_user_opted_in_status_valid;
    }

    public void setVolte_user_opted_in_status_valid(boolean bVolte_user_opted_in_status_valid) {
        this.bVolte_user_opted_in_status_valid = bVolte_user_opted_in_status_valid;
    }

    /**
     * Another boolean-valued pair; the getter returns false both when the entry was never set and
     * when it was set to false, so check the flag first.
     */
    public boolean isVolte_user_opted_in_status() {
        return bVolte_user_opted_in_status;
    }

    public void setVolte_user_opted_in_status(boolean bVolte_user_opted_in_status) {
        //Valid default value for bVolte_user_opted_in_status
        setVolte_user_opted_in_status_valid(true);
        this.bVolte_user_opted_in_status = bVolte_user_opted_in_status;
    }

    public boolean isPublish_error_recovery_timer_valid() {
        return bPublish_error_recovery_timer_valid;
    }

    public void setPublish_error_recovery_timer_valid(boolean bPublish_error_recovery_timer_valid) {
        this.bPublish_error_recovery_timer_valid = bPublish_error_recovery_timer_valid;
    }

    public int getPublish_error_recovery_timer() {
        return nPublish_error_recovery_timer;
    }

    /**
     * Last entry; its pair is also the last one written to and read from the parcel.
     */
    public void setPublish_error_recovery_timer(int nPublish_error_recovery_timer) {
        //Valid default value for nPublish_error_recovery_timer
        setPublish_error_recovery_timer_valid(true);
        this.nPublish_error_recovery_timer = nPublish_error_recovery_timer;
    }

    /**
     * Static factory equal to calling the public constructor; each call returns a fresh empty
     * instance.
     */
    public static QrcsImsSettingsPresenceConfig getQrcsImsSettingsPresenceConfigInstance() {
        return new QrcsImsSettingsPresenceConfig();
    }

    /**
     * Returns 0 because the object holds only primitives and no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored; the same layout is written whether or not the object is a
     * return value.
     */
    public void writeToParcel(Parcel dest, int flags) {
        writeToParcel(dest);
    }

    /**
     * Writes each pair as flag then value, booleans as 1 or 0, twenty-two ints in all; the order
     * here is the wire format, so any new field or reordering must be mirrored exactly in
     * readFromParcel or every later field will be read into the wrong member.
     */
    private void writeToParcel(Parcel out) {
        out.writeInt(bPublish_expiry_timer_valid ? 1 : 0);
        out.writeInt(nPublish_expiry_timer);

        out.writeInt(bPublish_extended_expiry_timer_valid ? 1 : 0);
        out.writeInt(nPublish_extended_expiry_timer);

        out.writeInt(bMinimum_publish_interval_valid ? 1:0);
        out.writeInt(nMinimum_publish_interval);

        out.writeInt(bCapability_poll_list_subscription_expiry_timer_valid ? 1 : 0);
        out.writeInt(nCapability_poll_list_subscription_expiry_timer);

        out.writeInt(bCapability_discovery_enable_valid ? 1 : 0);
        // The boolean value is encoded as 1 or 0 like its flag, so this pair takes the same two
        // int slots as the numeric pairs.
        out.writeInt(bCapability_discovery_enable ? 1 : 0);

        out.writeInt(bCapabilites_cache_expiration_valid ? 1 : 0);
        out.writeInt(nCapabilites_cache_expiration);

        out.writeInt(bAvailability_cache_expiration_valid ? 1 : 0);
        out.writeInt(nAvailability_cache_expiration);

        out.writeInt(bCapability_poll_interval_valid ? 1 : 0);
        out.writeInt(nCapability_poll_interval);

        out.writeInt(bMax_subcription_list_entries_valid ? 1 : 0);
        out.writeInt(nMax_subcription_list_entries);

        out.writeInt(bVolte_user_opted_in_status_valid ? 1 : 0);
        out.writeInt(bVolte_user_opted_in_status ? 1 : 0);

        out.writeInt(bPublish_error_recovery_timer_valid ? 1 : 0);
        out.writeInt(nPublish_error_recovery_timer);
    }


    /**
     * Required static creator that the Parcel machinery uses to rebuild instances, for example
     * when the enclosing response class reads this object with readValue.
     */
    public static final Parcelable.Creator<QrcsImsSettingsPresenceConfig> CREATOR = new Parcelable.Creator<QrcsImsSettingsPresenceConfig>() {
        @Override
        public QrcsImsSettingsPresenceConfig createFromParcel(Parcel source) {
            return new QrcsImsSettingsPresenceConfig(source);
        }

        @Override
        public QrcsImsSettingsPresenceConfig[] newArray(int size) {
            // Returns an array of nulls of the requested size; elements are filled by the caller.
            return new QrcsImsSettingsPresenceConfig[size];
        }
    };

    /**
     * Private so that parcel-based construction goes through CREATOR; it starts from defaults and
     * then overwrites every field.
     */
    private QrcsImsSettingsPresenceConfig(Parcel source) {
        readFromParcel(source);
    }

    /**
     * Public so an existing instance can be refilled in place; reads the twenty-two ints in
     * exactly the order writeToParcel wrote them, and every field is overwritten, so nothing from
     * the previous state survives.
     */
    public void readFromParcel(Parcel source) {
        // Any non-zero int counts as true, so the 1 written for true and any other non-zero value
        // both decode to true.
        bPublish_expiry_timer_valid = (source.readInt() != 0);
        nPublish_expiry_timer = source.readInt();

        bPublish_extended_expiry_timer_valid = (source.readInt() != 0);
        nPublish_extended_expiry_timer = source.readInt();

        bMinimum_publish_interval_valid = (source.readInt() != 0);
        nMinimum_publish_interval = source.readInt();

        bCapability_poll_list_subscription_expiry_timer_valid = (source.readInt() != 0);
        nCapability_poll_list_subscription_expiry_timer = source.readInt();

        bCapability_discovery_enable_valid = (source.readInt() != 0);
        // Decoded with the same non-zero test as the flags, since the writer stored this value as
        // 1 or 0.
        bCapability_discovery_enable = (source.readInt() != 0);

        bCapabilites_cache_expiration_valid = (source.readInt() != 0);
        nCapabilites_cache_expiration = source.readInt();

        bAvailability_cache_expiration_valid = (source.readInt() != 0);
        nAvailability_cache_expiration = source.readInt();

        bCapability_poll_interval_valid = (source.readInt() != 0);
        nCapability_poll_interval = source.readInt();

        bMax_subcription_list_entries_valid = (source.readInt() != 0);
        nMax_subcription_list_entries = source.readInt();

        bVolte_user_opted_in_status_valid = (source.readInt() != 0);
        bVolte_user_opted_in_status = (source.readInt() != 0);

        bPublish_error_recovery_timer_valid = (source.readInt() != 0);
        // Final read; the parcel position is then just past this object's data, which the
        // enclosing response relies on when it reads its next value.
        nPublish_error_recovery_timer = source.readInt();
    }
}
