/*
 * Builds one factory, then uses a first entity manager for two transactions: one persists the
 * whole graph, the other changes the flag on the still-managed room. A second entity manager
 * starts with an empty persistence context, so the room, device and scenario it finds are loaded
 * anew rather than being the objects built here, and the printout shows what the mapping stored.
 */
package br.com.ralrato.smart;

import br.com.ralrato.smart.model.ControlDevice;
import br.com.ralrato.smart.model.Device;
import br.com.ralrato.smart.model.DeviceGroup;
import br.com.ralrato.smart.model.DeviceScenario;
import br.com.ralrato.smart.model.DeviceTag;
import br.com.ralrato.smart.model.DeviceTemplate;
import br.com.ralrato.smart.model.Room;
import br.com.ralrato.smart.model.RoomTemplate;
import br.com.ralrato.smart.model.Scenario;
import br.com.ralrato.smart.model.TagSpecification;
import br.com.ralrato.smart.model.User;

import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import org.hibernate.envers.AuditReaderFactory;

/**
 * Example: stores a room template, a room and a device on an in-memory H2 database, changes the
 * room once and prints what it reads back, with the room's revisions.
 */
public class Example {

    public static void main(String[] args) {
        // The create action builds the tables on the new database and nothing else runs on it, so
        // sequences start at their initial values: the single user, room template and control
        // device each get id 100.
        EntityManagerFactory emf = Persistence.createEntityManagerFactory("smart", Map.of(
                "javax.persistence.jdbc.url", "jdbc:h2:mem:example",
                "javax.persistence.jdbc.user", "sa",
                "javax.persistence.jdbc.password", "",
                "javax.persistence.schema-generation.database.action", "create"));
        EntityManager em = emf.createEntityManager();

        em.getTransaction().begin();
        RoomTemplate roomTemplate = new RoomTemplate();
        DeviceTemplate slot = new DeviceTemplate();
        slot.setName("bed light");
        slot.setRoomTemplate(roomTemplate);
        TagSpecification power = new TagSpecification();
        power.setName("power");
        Scenario scenario = new Scenario();
        scenario.setName("night");
        scenario.setRoomTemplate(roomTemplate);
        DeviceScenario step = new DeviceScenario();
        step.setDeviceTemplate(slot);
        step.setScenario(scenario);
        step.setOrdering(1);
        step.setTagSpecification(power);
        step.setTagValueToSet("off");
        // The step is never passed to persist; it is reached only through the scenario it was
        // added to.
        scenario.addDeviceScenario(step);
        em.persist(slot);
        em.persist(power);
        em.persist(scenario);

        User user = new User();
        ControlDevice controlDevice = new ControlDevice();
        // The user and control device are persisted in the same transaction as the room that
        // refers to them.
        em.persist(user);
        em.persist(controlDevice);
        Room room = new Room();
        room.setNumber("101");
        room.setOperational(false);
        room.setUser(user);
        room.setRoomTemplate(roomTemplate);
        room.setControlDevice(controlDevice);
        em.persist(room);

        DeviceGroup group = new DeviceGroup();
        em.persist(group);
        Device device = new Device();
        device.setDeviceGroup(group);
        device.setEnabled(true);
        DeviceTag tag = new DeviceTag();
        tag.setDevice(device);
        tag.setTagSpecification(power);
        // As with the step, the tag has no persist call of its own and is stored through its
        // device.
        device.addDeviceTag(tag);
        em.persist(device);
        em.getTransaction().commit();

        em.getTransaction().begin();
        // No merge is needed: em is still open and room is still managed, so the change is flushed
        // at commit and gives the room a second audited revision.
        room.setOperational(true);
        em.getTransaction().commit();
        em.close();

        em = emf.createEntityManager();
        // The id was set on this object when the room was persisted and stays on it after the
        // first entity manager closed.
        room = em.find(Room.class, room.getId());
        System.out.println("Room " + room.getNumber() + ": operational " + room.getOperational()
                + ", user " + room.getUser().getId() + ", template " + room.getRoomTemplate().getId()
                + ", control device " + room.getControlDevice().getId());
        device = em.find(Device.class, device.getId());
        for (DeviceTag deviceTag : device.getDeviceTags()) {
            System.out.println("Device " + device.getId() + " in group " + device.getDeviceGroup().getId()
                    + " has tag " + deviceTag.getTagSpecification().getName());
        }
        for (DeviceScenario deviceScenario : em.find(Scenario.class, scenario.getId()).getDeviceScenarios()) {
            System.out.println("Scenario " + deviceScenario.getScenario().getName() + " step "
                    + deviceScenario.getOrdering() + ": set " + deviceScenario.getTagSpecification().getName()
                    + " of " + deviceScenario.getDeviceTemplate().getName() + " to "
                    + deviceScenario.getTagValueToSet());
        }
        // Prints the revision numbers of this room, one for each commit that changed it.
        System.out.println("Room revisions: " + AuditReaderFactory.get(em).getRevisions(Room.class, room.getId()));
        em.close();
        emf.close();
    }
}
