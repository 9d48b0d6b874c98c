/*
 * Wraps one value stored under a key together with a version string, and loads it from
 * Services.storage as soon as it is constructed. The stored record is a PersistentPropertyData
 * holding key, value and version. A matching version is used as is, a different one goes through
 * the optional ValueConverter, and anything still null falls back to the FallbackRetriever and
 * then to the default value. setValue changes only memory, while save and setValueAndSave write
 * the record back. resetToDefault both restores the default and deletes the stored record.
 */
package com.obmebex.gdx.io.persistent.property;

import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.service.Services;

public class PersistentProperty<T> implements com.obmebex.gdx.data.Persistable {

    /** 该类的TAG */
    final static String TAG = "PersistentProperty";

    /******************* 需要serialize的数据 ****************************/

    /** 保存于存储器中该属性的key */
    private String key;

    /** 保存于存储器中该属性的数据版本号 */
    private String version;

    /** 属性的最新值 */
    private T value;

    /******************* 不需要serialize的数据 ****************************/

    /** 初始化的缺省值 */
    private transient T defaultValue;

    /** 在数据版本不一致时，负责转化的类 */
    private transient ValueConverter<T> valueConverter;

    /** 没有可用的保存值时，负责取得数值的类 */
    private transient FallbackRetriever<T> fallbackRetriever;

    /** 完全构造函数 */
    protected PersistentProperty(T defaultValue, String key, String version, ValueConverter<T> valueConverter,
            FallbackRetriever<T> fallbackRetriever) {

        this.key = key;
        this.version = version;
        this.defaultValue = defaultValue;
        this.valueConverter = valueConverter;
        this.fallbackRetriever = fallbackRetriever;

        // Loading happens only after the key, version, converter and retriever are assigned,
        // because restoreSavedValue reads all of them, so the value is ready as soon as
        // construction returns.
        restoreSavedValue();
    }

    /** 只有数据转换类的构造函数 */
    public PersistentProperty(T defaultValue, String key, String version, ValueConverter<T> valueConverter) {
        this(defaultValue, key, version, valueConverter, null);
    }

    /** 只有数据获取类的构造函数 */
    public PersistentProperty(T defaultValue, String key, String version, FallbackRetriever<T> fallbackRetriever) {
        this(defaultValue, key, version, null, fallbackRetriever);
    }

    /** 只有缺省值的构造函数 */
    public PersistentProperty(T defaultValue, String key, String version) {
        this(defaultValue, key, version, null, null);
    }

    /** 没有缺省值，但是有数据转换类的构造函数 */
    public PersistentProperty(String key, String version, ValueConverter<T> valueConverter) {
        this(null, key, version, valueConverter, null);
    }

    /** 没有缺省值，但有数据获取类的构造函数 */
    public PersistentProperty(String key, String version, FallbackRetriever<T> fallbackRetriever) {
        this(null, key, version, null, fallbackRetriever);
    }

    /** 没有缺省值构造函数 */
    public PersistentProperty(String key, String version) {
        this(null, key, version, null, null);
    }

    /**
     * 返回该属性的KEY
     */
    public String getKey() {
        return this.key;
    }

    /**
     * 设置属性KEY
     */
    public void setKey(String key) {
        // Changing the key or version does not reload anything; it only changes where, and with
        // which version, the next save writes.
        this.key = key;
    }

    /**
     * 返回该属性的版本号
     */
    public String getVersion() {
        return this.version;
    }

    /**
     * 设置数据版本
     */
    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * 返回该属性当前的数值
     */
    public T getValue() {
        return this.value;
    }

    /**
     * 设置本类value的数值不保存
     */
    public void setValue(T value) {
        this.value = value;
    }

    /**
     * 返回数据初始化时的缺省值
     */
    public T getDefaultValue() {
        return this.defaultValue;
    }

    /**
     * 设置数据缺省值
     */
    public void setDefaultValue(T defaultValue) {
        this.defaultValue = defaultValue;
    }

    /**
     * 从存储器中读取数值
     *
     * 1. 根据key找到存储的数值
     *
     * 2. 如果存储数据的版本与当前版本一致，则使用保存的数据
     *
     * 3. 如果数据版本不一致，用数据转换类转换，转换失败则重置为缺省值
     *
     * 4. 仍然没有数值时，依次尝试数据获取类和缺省值
     */
    @SuppressWarnings("unchecked")
    protected void restoreSavedValue() {
        // 只有KEY存在时才读取存储的数据
        if (Services.storage.contains(key)) {
            // 取出数据，并构造serialized的类
            PersistentPropertyData<T> dataStored = (PersistentPropertyData<T>) Services.storage.get(key, (new PersistentPropertyData<T>()).getClass());

            // The raw class of a fresh PersistentPropertyData is passed as the type, so the value
            // is deserialized without knowing T. A record with no version is ignored and the
            // fallbacks below apply.
            if (dataStored != null && dataStored.version != null) {

                // version相同直接使用保存的数据
                if (dataStored.version.equals(this.version)) {
                    try {
                        this.value = dataStored.value;
                    } catch (Exception e) {
                        if (DebugConfig.DEBUG) {
                            e.printStackTrace();
                        }
                        this.resetToDefault();
                    }
                }
                // 如果version不相同，说明数据格式有变化
                else {
                    // 尽量保存原来的数据，把旧版本的数据格式转换为新版本的数据格式；没有转换类时忽略原有值
                    if (this.valueConverter != null) {
                        // The converter receives the old value plus the stored and current
                        // versions, so stored "1" and current "2" calls convert(old, "1", "2"). A
                        // null result resets to the default and also deletes the stored record.
                        this.value = this.valueConverter.convert(dataStored.value, dataStored.version, this.version);

                        // 如果转换有问题，返回缺省值
                        if (this.value == null) {
                            this.resetToDefault();
                        }
                    }
                }
            }
        }

        // 如果该属性在存储器中没有存储，尝试取得缺省值
        if (this.value == null) {
            // 如果有缺省值取值类，则调用
            if (this.fallbackRetriever != null) {
                // Also reached when the versions differ and there is no converter, so the old
                // value is dropped in memory while its record stays in storage until saved again.
                this.value = this.fallbackRetriever.retrieve();
            }

            // 返回默认数值
            if (this.value == null) {
                // defaultValue may itself be null, leaving the value null, and save then writes
                // nothing.
                this.value = this.defaultValue;
            }
        }
    }

    /**
     * 保存属性数值到存储器中
     */
    public void save() {
        // A null value is never written, so clearing the value and saving leaves any earlier
        // record in storage.
        if (this.value != null) {
            PersistentPropertyData<T> dataToStore = new PersistentPropertyData<T>();

            // 构造需要保存的数据
            dataToStore.key = this.key;
            dataToStore.value = this.value;
            dataToStore.version = this.version;

            Services.storage.put(this.key, dataToStore);
        }
    }

    /**
     * 设置属性的数值并且保存到存储器上
     */
    public void setValueAndSave(T value) {
        this.value = value;

        this.save();
    }

    /**
     * 返回从存储器中读出的数值
     */
    public T getStoredValue() {
        return this.value;
    }

    /**
     * 返回属性当前的值
     */
    public T peekValue() {
        return this.value;
    }

    /**
     * 该属性重置为缺省值，并且清除持久化数据
     */
    public void resetToDefault() {
        // The default is restored in memory, and after the remove a new property with this key
        // finds no record and falls back again.
        this.value = this.defaultValue;

        //重置持久化数据
        Services.storage.remove(this.key);
    }

    @Deprecated
    @Override
    public boolean equals(Object pObject) {
        // Two distinct properties are equal only when both keys and both values are non-null and
        // equal; version and default play no part.
        return this == pObject
                || ((pObject != null)
                    && (pObject instanceof PersistentProperty)
                    && (this.key != null && this.key.equals(((PersistentProperty<?>) pObject).key))
                    && (this.value != null && this.value.equals((((PersistentProperty<?>) pObject).value))));
    }

    @Override
    public String toString() {
        return (this.value != null)? this.value.toString() : super.toString();
    }
}
