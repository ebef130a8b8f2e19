/*
 * Maps a login reply: the result and description from BaseBean, plus one pojo object that
 * describes an account.
 */
package com.lanvifen.lanvifen.seller.bean;

public class LoginBean extends BaseBean {
    /**
     * This is null until set, for example when a reply has no pojo object. Check getResult()
     * before reading it.
     */
    private PojoBean pojo;

    public PojoBean getPojo() {
        return pojo;
    }

    public void setPojo(PojoBean pojo) {
        this.pojo = pojo;
    }

    /**
     * Each field is kept exactly as the reply gives it, with no checks or parsing: createTime
     * stays a string, and role and flag stay plain ints.
     */
    public static class PojoBean {
        private int id;
        private String phone;
        private String password;
        /**
         * The token is stored as a plain string. UntreatedFragment sends a token with every order
         * request, reading it through LoginBeanUtils.
         */
        private String token;
        private String createTime;
        private int role;
        private int flag;
        private String portrait;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }
    }
}
