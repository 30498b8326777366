/*
 * Holds one route entry: its type, path, target class name and whether the target should be
 * cached. The build method is a static factory with the same effect as the four-argument
 * constructor. The no-argument constructor leaves the references null and the flag false. Path has
 * no setter, so it only changes through construction.
 */
package unnamed;

import com.kuro.data.router.RouteType;

public class RouteInfo {
    // 路由类型
    private RouteType type;
    // 路由地址
    private String path;
    // 路由目标
    private String className;
    // 是否需要缓存
    private boolean needCache;

    public static RouteInfo build(RouteType type, String path, String className,boolean needCache) {
        return new RouteInfo(type, path, className, needCache);
    }

    public RouteInfo() {
    }

    /**
     * 构造方法
     *
     * @param type      路由类型
     * @param path      路由路径
     * @param className 路由目标的类名
     */
    public RouteInfo(RouteType type, String path, String className, boolean needCache) {
        this.type = type;
        this.path = path;
        this.className = className;
        this.needCache = needCache;
    }

    public String getClassName() {
        return className;
    }

    public String getPath() {
        return path;
    }

    public RouteType getType() {
        return type;
    }

    public boolean isNeedCache() {
        return needCache;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setNeedCache(boolean needCache) {
        this.needCache = needCache;
    }

    public void setType(RouteType type) {
        this.type = type;
    }
}
