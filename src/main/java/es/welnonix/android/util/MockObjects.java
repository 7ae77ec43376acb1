/*
 * Holds fixed sample data for profile, payment, menu, promotion and ingredient screens. Every
 * getter builds a new mutable list on each call, so callers can change what they receive without
 * affecting later calls. The one exception is the passbook list, which is a single shared static
 * list. No method reads any input or state, so the results depend only on the literals written
 * here.
 */
package es.welnonix.android.util;

import es.welnonix.android.domain.model.belrabex.DeliveryAddress;
import es.welnonix.android.domain.model.belrabex.FavouriteProduct;
import es.welnonix.android.domain.model.belrabex.Ingredient;
import es.welnonix.android.domain.model.belrabex.Passbook;
import es.welnonix.android.domain.model.belrabex.PaymentMethod;
import es.welnonix.android.domain.model.belrabex.Product;
import es.welnonix.android.domain.model.view.ProfileFavourite;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MockObjects {

    /**
     * A public, mutable static list shared by every caller, so any add or remove is visible
     * everywhere. Its ids appear in the order 1, 3, 2, not sorted.
     */
    public static List<Passbook> passbooks = new ArrayList<>(Arrays.asList(
            new Passbook(1, "name", "description", "link"),
            new Passbook(3, "name", "description", "link"),
            new Passbook(2, "name", "description", "link")));

    /**
     * Returns three favourites with ids 2, 1, 0, in descending order of insertion.
     */
    public static List<FavouriteProduct> getProfileFavouriteProducts() {
        List<FavouriteProduct> allFavouriteProduct = new ArrayList<>();
        allFavouriteProduct.add(new FavouriteProduct(2,
                "BIG KING®","Sin cebolla crujiente, extra de bacon y doble de carne.",
                "carne","img_bigking"));
        allFavouriteProduct.add(new FavouriteProduct(1,
                "ENSALADA ESPECIAL", "Con salsa César, sin tomate.",
                "ensalada", "img_ensalada_especial"));
        allFavouriteProduct.add(new FavouriteProduct(0,
                "BBQ TENDERCRISP", "Sin cebolla crujiente, extra de bacon y doble de carne.",
                "pollo", "img_bbqtendercrisp"));
        return allFavouriteProduct;
    }

    /**
     * Returns three addresses with ids 0 to 2 that share the same address text; only the first
     * passes true as its last argument.
     */
    public static List<DeliveryAddress> getProfileDeliveryAddresses(){
        List<DeliveryAddress> deliveryDirections = new ArrayList<>();
        deliveryDirections.add(new DeliveryAddress(0,"home","Casa",
                "Calle Ejemplo, 1, 1ºA\n00000 Ciudad",true));
        deliveryDirections.add(new DeliveryAddress(1,"other","Trabajo",
                "Calle Ejemplo, 1, 1ºA\n00000 Ciudad",false));
        deliveryDirections.add(new DeliveryAddress(2,"other","Pueblo",
                "Calle Ejemplo, 1, 1ºA\n00000 Ciudad",false));
        return deliveryDirections;
    }

    /**
     * Returns seven entries that all share one image URL; several repeat the same title and
     * description, so the list has duplicates by content.
     */
    public static List<ProfileFavourite> getFavourites(){
        List<ProfileFavourite> favourites = new ArrayList<>();
        favourites.add(new ProfileFavourite("https://www.seriouseats.com/recipes/images/2015/07/20150702-sous-vide-hamburger-anova-primary.jpg", "BIG KING ® XXL", "Sin cebolla crujiente, extra de bacon y doble queso", true));
        favourites.add(new ProfileFavourite("https://www.seriouseats.com/recipes/images/2015/07/20150702-sous-vide-hamburger-anova-primary.jpg", "FUTBOL", "1 Menú Big King XXL + 1 Aros de cebolla + 1 Patatas clásicas medianas", false));
        favourites.add(new ProfileFavourite("https://www.seriouseats.com/recipes/images/2015/07/20150702-sous-vide-hamburger-anova-primary.jpg", "Whooper", "Sin cebolla crujiente, extra de bacon y doble queso", true));
        favourites.add(new ProfileFavourite("https://www.seriouseats.com/recipes/images/2015/07/20150702-sous-vide-hamburger-anova-primary.jpg", "Whooper", "Sin cebolla crujiente, extra de bacon y doble queso", true));
        favourites.add(new ProfileFavourite("https://www.seriouseats.com/recipes/images/2015/07/20150702-sous-vide-hamburger-anova-primary.jpg", "Whooper", "Sin cebolla crujiente, extra de bacon y doble queso", true));
        favourites.add(new ProfileFavourite("https://www.seriouseats.com/recipes/images/2015/07/20150702-sous-vide-hamburger-anova-primary.jpg", "FINES DE SEMANA", "2 Menú Doble Whopper + 1 Menú Steakhouse", false));
        favourites.add(new ProfileFavourite("https://www.seriouseats.com/recipes/images/2015/07/20150702-sous-vide-hamburger-anova-primary.jpg", "Whooper", "Sin cebolla crujiente, extra de bacon y doble queso", true));
        return favourites;
    }

    /**
     * Returns three methods with ids 0 to 2; all three boolean flags are false on every entry.
     */
    public static List<PaymentMethod> getOtherPaymentMethods() {
        List<PaymentMethod> otherPaymentMethods = new ArrayList<>();
        otherPaymentMethods.add(new PaymentMethod(0,
                "amazon", "Amazon", "Cuenta de us****@ex*****.example", false, false, false));
        otherPaymentMethods.add(new PaymentMethod(1,
                "ticket", "Ticket Restaurant", "No se devuelve cambio", false, false, false));
        otherPaymentMethods.add(new PaymentMethod(2,
                "billetes", "Pagar en efectivo", "Sólo billetes de 50€ e inferiores", false, false, false));
        return otherPaymentMethods;
    }

    /**
     * The third entry passes an image URL in the slot where the other two pass a short key, and it
     * is the only one with the first flag true. The first entry is the only one with the second
     * flag true.
     */
    public static List<PaymentMethod> getPaymentMethods() {
        List<PaymentMethod> paymentMethods = new ArrayList<>();
        paymentMethods.add(new PaymentMethod(0,
                "visa", "Visa Crédito", "Acabada en 9289", false, true, false));
        paymentMethods.add(new PaymentMethod(1,
                "mastercard", "MasterCard", "Acabada en 2424", false, false, false));
        paymentMethods.add(new PaymentMethod(2,
                "https://cdn1.iconfinder.com/data/icons/credit-card-icons/512/visa.png", "MasterCard", "Acabada en 3529", true, false, false));
        return paymentMethods;
    }

    /**
     * new BigDecimal(double) keeps the exact binary value of the literal, so new BigDecimal(20.10)
     * is not exactly 20.10 but a long expansion near it. Some entries pass null where others pass
     * an empty string, and both forms appear here.
     */
    public static List<Product> getCompleteMenuProducts(){
        List<Product> products = new ArrayList<>();
        products.add(new Product(1, 1, "https://pngimg.com/uploads/burger_sandwich/burger_sandwich_PNG4135.png", null, "cheeseburger bbq", null, "", new BigDecimal(20.10), 1, "", new ArrayList<>(), false, false));
        products.add(new Product(2,2,"https://pngimg.com/uploads/burger_sandwich/burger_sandwich_PNG4135.png",null,"menú doble cheeseburger bbq",null,"Patatas fritas\nAgua mineral\nExtra bacon + queso",new BigDecimal(2.50),1,"",new ArrayList<>(),false,false));
        products.add(new Product(3,3,"https://pngimg.com/uploads/burger_sandwich/burger_sandwich_PNG4135.png",null,"doble cheesebacon bbq","Sin salsa",null,new BigDecimal(5.89),1,"",new ArrayList(),false,false));
        products.add(new Product(4,4,"https://pngimg.com/uploads/burger_sandwich/burger_sandwich_PNG4135.png",null,"king aros de cebollas",null,"12 units",new BigDecimal(12.50),1,"",new ArrayList(),false,false));
        products.add(new Product(5,5,"https://pngimg.com/uploads/burger_sandwich/burger_sandwich_PNG4135.png",null,"king fries",null,"12 units",new BigDecimal(1.79),1,"",new ArrayList(),false,false));
        return products;
    }

    /**
     * MathContext.DECIMAL32 rounds the double to 7 significant digits, so 1.79 becomes 1.790000
     * rather than a long binary expansion. All five products share that price and pass true as the
     * last flag, unlike getCompleteMenuProducts.
     */
    public static ArrayList<Product> getPromoProducts(){
        ArrayList<Product> products = new ArrayList<>();
        products.add(new Product(1, 1, "https://images.shop.example/images/products/1508152015167_Cocacola.png", null, "6 Chicken Nuggets", null, "", new BigDecimal(1.79, MathContext.DECIMAL32), 1, "", new ArrayList(), false, true));
        products.add(new Product(2, 2, "https://images.shop.example/images/products/1508152015167_Cocacola.png", null, "Chilli Cheese Bites", null, "", new BigDecimal(1.79, MathContext.DECIMAL32), 1, "", new ArrayList(), false, true));
        products.add(new Product(3, 3, "https://images.shop.example/images/products/1508152015167_Cocacola.png", null, "Doble Cheesebacon BBQ", null, "", new BigDecimal(1.79, MathContext.DECIMAL32), 1, "", new ArrayList(), false, true));
        products.add(new Product(4, 4, "https://images.shop.example/images/products/1508152015167_Cocacola.png", null, "King aros de cebolla", null, "", new BigDecimal(1.79, MathContext.DECIMAL32), 1, "", new ArrayList(), false, true));
        products.add(new Product(5, 5, "https://images.shop.example/images/products/1508152015167_Cocacola.png", null, "4 alitas de pollo", null, "", new BigDecimal(1.79, MathContext.DECIMAL32), 1, "", new ArrayList(), false, true));
        return products;
    }

    /**
     * Returns four ingredients with ids 1, 2, 4 and 5, skipping 3, each with quantity
     * BigDecimal.ONE.
     */
    @Deprecated
    public static List<Ingredient> ingredients(){
        List<Ingredient> ingredients = new ArrayList<>();
        ingredients.add(new Ingredient(1,1,"https://images.shop.example/images/ingredients/ico-ingredients-carne-1.svg","Carne whopper®","12.CARNE_WHOPPER.0",0,BigDecimal.ONE,1,new ArrayList(),false,false, false));
        ingredients.add(new Ingredient(2,2,"https://images.shop.example/images/ingredients/ico-ingredients-carne-1.svg","Carne burger","12.CARNE_BURGER.0",0,BigDecimal.ONE,1,new ArrayList(),false,false, false));
        ingredients.add(new Ingredient(4,4,"https://images.shop.example/images/ingredients/ico-ingredients-huevo.svg","Huevo frito","12.HUEVO_FRITO.0",0,BigDecimal.ONE,1,new ArrayList(),false,false, false));
        ingredients.add(new Ingredient(5,5,"https://images.shop.example/images/ingredients/ico-ingredients-queso.svg","Queso","12.QUESO_S.0",0,BigDecimal.ONE,1,new ArrayList(),false,false, false));
        return ingredients;
    }
}
