/*
 * Gson fills eleven Double fields from keys of the same names. Nothing here computes, checks or
 * converts a value. Since each field is boxed, callers must test for null before unboxing or doing
 * arithmetic, or a missing key throws NullPointerException.
 */
package es.welnonix.android.api.belrabex.response.inner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Nutrition facts of one serving: weight in grams, energy in kcal and kJ, nutrients in grams
 * (sodium in milligrams). Boxed, so a missing value is null.
 */
public class NutritionResponse {

    @Expose
    @SerializedName("weight")
    private Double weight;

    /**
     * kcal and kj come from two separate keys. Nothing here derives one from the other, so they
     * can disagree, or one can be null while the other is set.
     */
    @Expose
    @SerializedName("kcal")
    private Double kcal;

    @Expose
    @SerializedName("kj")
    private Double kj;

    @Expose
    @SerializedName("fat")
    private Double fat;

    /**
     * The key is the single word "transfat". Gson skips unknown keys without error, so a
     * differently spelled key leaves this field null silently.
     */
    @Expose
    @SerializedName("transfat")
    private Double transfat;

    @Expose
    @SerializedName("carbs")
    private Double carbs;

    @Expose
    @SerializedName("sugar")
    private Double sugar;

    /**
     * The key is the plural "fibers"; the same silent-null rule applies to any other spelling.
     */
    @Expose
    @SerializedName("fibers")
    private Double fibers;

    @Expose
    @SerializedName("proteins")
    private Double proteins;

    /**
     * salt and sodium come from separate keys, and each is null on its own when missing. No
     * conversion between them happens here.
     */
    @Expose
    @SerializedName("salt")
    private Double salt;

    @Expose
    @SerializedName("sodium")
    private Double sodium;

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public Double getKcal() {
        return kcal;
    }

    public void setKcal(Double kcal) {
        this.kcal = kcal;
    }

    public Double getKj() {
        return kj;
    }

    public void setKj(Double kj) {
        this.kj = kj;
    }

    public Double getFat() {
        return fat;
    }

    public void setFat(Double fat) {
        this.fat = fat;
    }

    public Double getTransfat() {
        return transfat;
    }

    public void setTransfat(Double transfat) {
        this.transfat = transfat;
    }

    public Double getCarbs() {
        return carbs;
    }

    public void setCarbs(Double carbs) {
        this.carbs = carbs;
    }

    public Double getSugar() {
        return sugar;
    }

    public void setSugar(Double sugar) {
        this.sugar = sugar;
    }

    public Double getFibers() {
        return fibers;
    }

    public void setFibers(Double fibers) {
        this.fibers = fibers;
    }

    public Double getProteins() {
        return proteins;
    }

    public void setProteins(Double proteins) {
        this.proteins = proteins;
    }

    public Double getSalt() {
        return salt;
    }

    public void setSalt(Double salt) {
        this.salt = salt;
    }

    public Double getSodium() {
        return sodium;
    }

    public void setSodium(Double sodium) {
        this.sodium = sodium;
    }
}
