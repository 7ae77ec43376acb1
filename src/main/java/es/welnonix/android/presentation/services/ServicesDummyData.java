/*
 * Builds fixed in-memory sample data for the services screens. It supplies image address lists,
 * service facilities, stores with schedules and coordinates, and empty contact-reason and form
 * lists. Every method is static and returns a new list on each call, so callers can change the
 * result without affecting later calls. storeList is the largest producer: it combines
 * getServiceFacilitiesByIndex with the two private schedule builders.
 */
package es.welnonix.android.presentation.services;

import es.welnonix.android.api.belrabex.response.ScheduleResponse;
import es.welnonix.android.domain.model.belrabex.ContactReason;
import es.welnonix.android.domain.model.belrabex.ServiceFacility;
import es.welnonix.android.domain.model.belrabex.Store;
import es.welnonix.android.domain.model.view.Form;

import java.util.ArrayList;
import java.util.List;

public class ServicesDummyData {

    /**
     * Returns six entries, all the same image address.
     */
    public static List<String> getImages() {
        List<String> images = new ArrayList<>();
        images.add("http://static.t13.cl/images/sizes/1200x675/1495670670-captura.jpg");
        images.add("http://static.t13.cl/images/sizes/1200x675/1495670670-captura.jpg");
        images.add("http://static.t13.cl/images/sizes/1200x675/1495670670-captura.jpg");
        images.add("http://static.t13.cl/images/sizes/1200x675/1495670670-captura.jpg");
        images.add("http://static.t13.cl/images/sizes/1200x675/1495670670-captura.jpg");
        images.add("http://static.t13.cl/images/sizes/1200x675/1495670670-captura.jpg");

        return images;

    }
    /**
     * Five facilities with ids 0 to 4 share one icon address, and each is built with false as its
     * last constructor argument.
     */
    public static List<ServiceFacility> getServiceFacilities(){
        String  urlImage = "https://images.vexels.com/media/users/3/141424/isolated/preview/e0bb2e1b2183a2d1e675f215ce236e21-wifi-icon-by-vexels.png";

        List<ServiceFacility> serviceFacilities = new ArrayList<>();
        serviceFacilities.add(new ServiceFacility(0,"Auto King",urlImage,false));
        serviceFacilities.add(new ServiceFacility(1," Wifi",urlImage,false));
        serviceFacilities.add(new ServiceFacility(2,"Refill",urlImage,false));
        serviceFacilities.add(new ServiceFacility(3,"Zona Infantil",urlImage,false));
        serviceFacilities.add(new ServiceFacility(4,"Kiosko",urlImage,false));
        return serviceFacilities;
    }

    @Deprecated
    public static List<ContactReason> getContactReasons() {
        return new ArrayList<>();
    }

    /**
     * Always adds the id-0 facility, then adds id k only when k is less than maxItems. For
     * example, maxItems 3 gives ids 0, 1 and 2. A value of 1 or less still yields one item, and 5
     * or more yields all five.
     */
    public static List<ServiceFacility> getServiceFacilitiesByIndex(int maxItems){
        String  urlImage = "https://images.vexels.com/media/users/3/141424/isolated/preview/e0bb2e1b2183a2d1e675f215ce236e21-wifi-icon-by-vexels.png";

        List<ServiceFacility> serviceFacilities = new ArrayList<>();
        serviceFacilities.add(new ServiceFacility(0,"Auto King",urlImage,false));

        int index = 1;
        if(index<maxItems)
            serviceFacilities.add(new ServiceFacility(1," Wifi",urlImage,false));

        index++;
        if(index<maxItems)
            serviceFacilities.add(new ServiceFacility(2,"Refill",urlImage,false));

        index++;
        if(index<maxItems)
            serviceFacilities.add(new ServiceFacility(3,"Zona Infantil",urlImage,false));

        index++;
        if(index<maxItems)
            serviceFacilities.add(new ServiceFacility(4,"Kiosko",urlImage,false));

        return serviceFacilities;
    }


    @Deprecated
    public static List<Form> getForms() {
        return new ArrayList<>();
    }

    /**
     * Produces 801 stores in total: one hand-built store followed by 800 generated in the loop.
     */
    public static List<Store> storeList(){

        List<Store> list = new ArrayList<>();

        // The first store gets id 50, the alternate schedule, coordinates set apart from the
        // generated series, and a single facility.
        Store store = new Store();
            store.setScheduleResponse(getMockSchedule1());
            store.setId(50);
            store.cpostal = "C 3827";
            store.setLatitud(String.valueOf(49.43225));
            store.setLongitud(String.valueOf(32.10626));
            store.setName("Golf Salonico 5644");
            store.setLocalidad("MADRID ");
            store.horarioD = "de 9:00 a 00:00";
            store.setDireccion("Golf Salonico 5644");
            store.serviceFacilities = getServiceFacilitiesByIndex(1);
            list.add(store);

        for(int i=0 ; i< 800 ; i++){
            store = new Store();
            store.setId(i);
            store.cpostal = "C 3827";
            // Each generated store moves 0.2 degrees in both latitude and longitude from the
            // previous one. For example, i = 3 gives an offset of 0.6, so the latitude is about
            // 45.03225 and the longitude about 26.70626, stored as strings.
            double coordinateOffset = 0.2 * i;
            store.setScheduleResponse(getMockSchedule());
            store.setLatitud(String.valueOf(44.43225 + (coordinateOffset)));
            store.setLongitud(String.valueOf(26.10626 + (coordinateOffset)));
            store.setName("Golf Salonico  "+i);
            store.horarioD = "de 9:00 a 00:00";
            store.setLocalidad("MADRID");
            store.setDireccion("Golf Salonico  "+i);
            // The facility count grows with the index. i = 0 gives one facility, i = 2 gives
            // three, and any i of 4 or more gives all five.
            store.serviceFacilities = getServiceFacilitiesByIndex(i + 1);
            list.add(store);
        }
        return list;
    }
    /**
     * Shared by every generated store: the same weekday hours except a different Friday, a
     * Saturday entry, and holidays marked closed. No Sunday value is set.
     */
    private static ScheduleResponse getMockSchedule() {
        ScheduleResponse schedule = new ScheduleResponse();
                         schedule.setMonday("9 - 18");
                         schedule.setTuesday("9 - 18");
                         schedule.setWednesday("9 - 18");
                         schedule.setThursday("9 - 18");
                         schedule.setFriday("10-16");
                         schedule.setSaturday("9 - 18");
                         schedule.setHoliday("closed");
        return schedule;
    }
    /**
     * Used only for the first store in storeList. It sets no Sunday value either.
     */
    private static ScheduleResponse getMockSchedule1() {
        ScheduleResponse schedule = new ScheduleResponse();
        schedule.setMonday("44 - 18");
        schedule.setTuesday("44 - 18");
        schedule.setWednesday("44 - 18");
        schedule.setThursday("44 - 18");
        schedule.setFriday("44-16");
        schedule.setSaturday("4 - 18");
        schedule.setHoliday("closed");
        return schedule;
    }
}
