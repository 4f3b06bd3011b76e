/*
 * Each test gets its own factory, and the drop-and-create action rebuilds the schema, so tests
 * share no rows or sequence state. Data is written with store, which persists its arguments in
 * order in one transaction, and read back through inTransaction, whose fresh entity manager loads
 * new instances that the assertions compare with the originals through equals. Constraints are
 * checked with refused, which expects the whole store to fail with PersistenceException.
 */
package br.com.ralrato.smart.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.PersistenceException;

import org.hibernate.envers.AuditReader;
import org.hibernate.envers.AuditReaderFactory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Runs each job of the model through the smart persistence unit on a new in-memory H2 database.
 */
class ModelTest {

    /**
     * Replaced before each test and closed after it, so no factory outlives its test.
     */
    private EntityManagerFactory emf;

    @BeforeEach
    void open() {
        // Unlike the example, this uses drop-and-create, so tables left by an earlier test are
        // cleared.
        emf = Persistence.createEntityManagerFactory("smart", Map.of(
                "javax.persistence.jdbc.url", "jdbc:h2:mem:test",
                "javax.persistence.jdbc.user", "sa",
                "javax.persistence.jdbc.password", "",
                "javax.persistence.schema-generation.database.action", "drop-and-create"));
    }

    @AfterEach
    void close() {
        emf.close();
    }

    @Test
    void roomIsStoredWithItsLinksAndTakesAUniqueNumberAndUser() {
        User user = new User();
        Room room = room("101", user);
        room.setOperational(true);
        room.setRoomTemplate(new RoomTemplate());
        room.setControlDevice(new ControlDevice());
        // The template and control device are persisted before the room that refers to them, all
        // in one transaction.
        store(user, room.getRoomTemplate(), room.getControlDevice(), room);

        inTransaction(em -> {
            Room read = em.find(Room.class, room.getId());
            assertEquals("101", read.getNumber());
            assertTrue(read.getOperational());
            assertEquals(user, read.getUser());
            assertEquals(room.getRoomTemplate(), read.getRoomTemplate());
            assertEquals(room.getControlDevice(), read.getControlDevice());
        });
        User other = new User();
        // A second room numbered 101 must fail even with a new user; that user is persisted in the
        // same failing transaction and is rolled back with it.
        refused(other, room("101", other));
        // A different number must be refused too, since this user is already linked to room 101.
        refused(room("102", user));
    }

    @Test
    void deviceIsStoredWithItsTagsFoundBySpecificationAndNeedsAGroup() {
        TagSpecification power = spec("power");
        TagSpecification level = spec("level");
        TagSpecification color = spec("color");
        Device device = new Device();
        device.setDeviceGroup(new DeviceGroup());
        for (TagSpecification spec : List.of(power, level)) {
            DeviceTag tag = new DeviceTag();
            tag.setDevice(device);
            tag.setTagSpecification(spec);
            device.addDeviceTag(tag);
        }
        // The tags are not listed here; they reach the database only through the device.
        store(device.getDeviceGroup(), power, level, color, device);

        inTransaction(em -> {
            Device read = em.find(Device.class, device.getId());
            assertEquals(device.getDeviceGroup(), read.getDeviceGroup());
            assertEquals(2, read.getDeviceTags().size());
            assertEquals(power, read.getDeviceTagByTagSpecification(power).getTagSpecification());
            assertEquals(level, read.getDeviceTagByTagSpecification(level).getTagSpecification());
            // color is stored but no tag uses it, so the lookup is expected to give null rather
            // than throw.
            assertNull(read.getDeviceTagByTagSpecification(color));
        });
        // A device with no group set must be refused.
        refused(new Device());
    }

    @Test
    void tagSpecificationKeepsItsTypeAndFlagHasAUniqueNameAndSortsHighestIdFirst() {
        TagValueSet levels = new TagValueSet();
        levels.setName("levels");
        TagSpecification power = spec("power");
        TagSpecification level = spec("level");
        TagSpecification color = spec("color");
        level.setType(levels);
        level.setReadOnly(true);
        store(levels, power, level, color);

        inTransaction(em -> {
            TagSpecification read = em.find(TagSpecification.class, level.getId());
            // The type must come back as a TagValueSet, the subclass it was stored as.
            assertInstanceOf(TagValueSet.class, read.getType());
            assertTrue(read.isReadOnly());
        });
        // power is already stored, so a second specification with that name must fail.
        refused(spec("power"));
        List<TagSpecification> sorted = new ArrayList<>(List.of(power, level, color));
        // A null comparator sorts by natural ordering; the three were persisted as power, level,
        // color, so color holds the id issued last and is expected first, giving the exact
        // reverse.
        sorted.sort(null);
        assertEquals(List.of(color, level, power), sorted);
    }

    @Test
    void scenarioStepsSetTagValuesOnTheTemplateSlotsWhoseNamesAreUnique() {
        RoomTemplate roomTemplate = new RoomTemplate();
        DeviceType lamp = new DeviceType();
        DeviceTemplate bed = slot(roomTemplate, lamp, "bed");
        DeviceTemplate ceiling = slot(roomTemplate, lamp, "ceiling");
        TagSpecification power = spec("power");
        Scenario night = new Scenario();
        night.setName("night");
        night.setRoomTemplate(roomTemplate);
        step(night, 1, bed, power, "off");
        step(night, 2, ceiling, power, "on");
        store(roomTemplate, lamp, bed, ceiling, power, night);

        inTransaction(em -> {
            Scenario read = em.find(Scenario.class, night.getId());
            assertEquals(roomTemplate, read.getRoomTemplate());
            Map<Integer, DeviceScenario> steps = read.getDeviceScenarios().stream()
                    .collect(Collectors.toMap(DeviceScenario::getOrdering, step -> step));
            assertEquals(Set.of(1, 2), steps.keySet());
            assertEquals(bed, steps.get(1).getDeviceTemplate());
            assertEquals(power, steps.get(1).getTagSpecification());
            assertEquals("off", steps.get(1).getTagValueToSet());
            assertEquals(ceiling, steps.get(2).getDeviceTemplate());
            assertEquals("on", steps.get(2).getTagValueToSet());
        });
        // Removing the bed slot must commit, and the ceiling slot must keep its template
        // afterwards.
        inTransaction(em -> em.remove(em.find(DeviceTemplate.class, bed.getId())));
        inTransaction(em -> assertEquals(roomTemplate, em.find(DeviceTemplate.class, ceiling.getId()).getRoomTemplate()));
        RoomTemplate other = new RoomTemplate();
        DeviceType fan = new DeviceType();
        // Two slots named bed in the same template must fail; the new template and type are
        // persisted in that same failing transaction.
        refused(other, fan, slot(other, fan, "bed"), slot(other, fan, "bed"));
    }

    @Test
    void contactGroupKeepsItsRulesOutOfJson() throws Exception {
        ContactGroup nurses = group("nurses");
        ContactGroup doctors = group("doctors");
        ContactGroup desk = group("desk");
        // doctors and desk are never persisted by themselves; they are stored only through the
        // rules of nurses.
        nurses.getRules().add(doctors);
        nurses.getRules().add(desk);
        store(nurses);

        inTransaction(em -> assertEquals(Set.of(doctors, desk), em.find(ContactGroup.class, nurses.getId()).getRules()));
        inTransaction(em -> em.remove(em.find(ContactGroup.class, nurses.getId())));
        // Deleting nurses must leave the groups its rules pointed at in place.
        inTransaction(em -> assertEquals(doctors, em.find(ContactGroup.class, doctors.getId())));
        // nurses is the object built in this test, with its rules set filled in, yet the JSON must
        // not show them.
        String json = new ObjectMapper().writeValueAsString(nurses);
        assertTrue(json.contains("\"name\":\"nurses\""), json);
        assertFalse(json.contains("rules"), json);
    }

    @Test
    void patientsAndNursesArePersonsAndAPatientHasAUniqueHisId() {
        Patient patient = patient("H1");
        Nurse nurse = new Nurse();
        store(patient, nurse);

        // A query on Person must return both subclasses; Set.copyOf drops the result order, so
        // only membership is compared.
        inTransaction(em -> assertEquals(Set.of(patient, nurse),
                Set.copyOf(em.createQuery("select p from Person p", Person.class).getResultList())));
        refused(patient("H1"));
    }

    @Test
    void roomChangeIsAuditedWithTheEarlierState() {
        User user = new User();
        Room room = room("101", user);
        store(user, room);
        room.setOperational(true);
        // store closed its entity manager, so room is detached here and merge copies the change
        // into a managed instance, giving a second revision.
        inTransaction(em -> em.merge(room));

        inTransaction(em -> {
            AuditReader reader = AuditReaderFactory.get(em);
            List<Number> revisions = reader.getRevisions(Room.class, room.getId());
            assertEquals(2, revisions.size());
            // Revisions come back in ascending order, so index 0 holds the state stored first,
            // with operational false.
            assertFalse(reader.find(Room.class, room.getId(), revisions.get(0)).getOperational());
            assertTrue(reader.find(Room.class, room.getId(), revisions.get(1)).getOperational());
        });
    }

    @Test
    void stationCodesConvertBothWays() {
        assertEquals(1, Station.NURSING.toInt());
        assertEquals(2, Station.HOSPITALITY.toInt());
        for (Station station : Station.values()) {
            assertEquals(station, Station.fromInt(station.toInt()));
        }
        // A code with no station gives null, not an exception.
        assertNull(Station.fromInt(3));
        // toString gives a label distinct from the constant's name.
        assertEquals("NURSING_STATION", Station.NURSING.toString());
    }

    /**
     * Runs work in its own entity manager and transaction. If work or the commit throws, the
     * finally block rolls back whatever is still active and closes the manager, and the exception
     * goes on to the caller, which refused relies on.
     */
    private void inTransaction(Consumer<EntityManager> work) {
        EntityManager em = emf.createEntityManager();
        try {
            em.getTransaction().begin();
            work.accept(em);
            em.getTransaction().commit();
        } finally {
            if (em.getTransaction().isActive()) {
                em.getTransaction().rollback();
            }
            em.close();
        }
    }

    private void store(Object... entities) {
        inTransaction(em -> {
            for (Object entity : entities) {
                em.persist(entity);
            }
        });
    }

    /**
     * Expects the whole store to fail; the rollback in inTransaction leaves none of the given
     * entities behind.
     */
    private void refused(Object... entities) {
        assertThrows(PersistenceException.class, () -> store(entities));
    }

    private static Room room(String number, User user) {
        Room room = new Room();
        room.setNumber(number);
        // Set explicitly so the first audited revision in the audit test has a known false value.
        room.setOperational(false);
        room.setUser(user);
        return room;
    }

    private static TagSpecification spec(String name) {
        TagSpecification spec = new TagSpecification();
        spec.setName(name);
        return spec;
    }

    private static DeviceTemplate slot(RoomTemplate roomTemplate, DeviceType deviceType, String name) {
        DeviceTemplate slot = new DeviceTemplate();
        slot.setRoomTemplate(roomTemplate);
        slot.setDeviceType(deviceType);
        slot.setName(name);
        return slot;
    }

    private static void step(Scenario scenario, int ordering, DeviceTemplate slot, TagSpecification spec, String value) {
        DeviceScenario step = new DeviceScenario();
        step.setScenario(scenario);
        step.setOrdering(ordering);
        step.setDeviceTemplate(slot);
        step.setTagSpecification(spec);
        step.setTagValueToSet(value);
        // Links the step to its scenario after its fields are set, so storing the scenario can
        // carry the step.
        scenario.addDeviceScenario(step);
    }

    private static ContactGroup group(String name) {
        ContactGroup group = new ContactGroup();
        group.setName(name);
        return group;
    }

    private static Patient patient(String hisId) {
        Patient patient = new Patient();
        patient.setHisId(hisId);
        return patient;
    }
}
