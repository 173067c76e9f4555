/*
 * Stateless EJB data access for WsSystem records, built on the generic VersionDAO helpers with its
 * own EntityManager. Reading a system by id also re-checks the signature of its stored
 * registration request, and caches each success per SystemID in a shared static map for ten
 * minutes. For billing, getBillIds picks the users of a system that are due at a given date.
 * getReportData counts those users next to the named report queries, and closeBillPeriod stamps
 * the same users with the new billed date, so both work on one selection. Deleting a system first
 * deletes each of its users through WsUserDAOLocal.
 */
package ru.altatro.ws.PayControl.core.logic.facade.dao;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.NonUniqueResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.xml.security.utils.Base64;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.altatro.ws.PayControl.core.api.DAO.VersionDAO;
import ru.altatro.ws.PayControl.core.api.exception.UserBillDateCorruptedException;
import ru.altatro.ws.PayControl.core.logic.facade.interfaces.local.WsSystemDAOLocal;
import ru.altatro.ws.PayControl.core.logic.facade.interfaces.local.WsUserDAOLocal;
import ru.altatro.ws.PayControl.core.model.WsSystem;
import ru.altatro.ws.PayControl.core.model.WsSystemProps;
import ru.altatro.ws.PayControl.core.model.WsUser;
import ru.altatro.ws.PayControl.core.utils.date.Formatters;
import ru.altatro.ws.PayControl.services.common.enumerable.ServiceError;
import ru.altatro.ws.PayControl.services.common.error.ErrorUtils;
import ru.altatro.ws.PayControl.services.common.exception.PCSoapFaultException;
import ru.altatro.ws.PayControl.services.utils.serviceHelper.DSVerificationException;
import ru.altatro.ws.PayControl.services.utils.serviceHelper.PayControlServiceUtils;
import ru.altatro.ws.PayControl.services.utils.system.LogUtils;
import ru.altatro.ws.paycontrol.services.ws.request.RegisterSystemRequest;
import ru.altatro.ws.paycontrol.services.ws.request.RegisterSystemRequestWithSignature;

@Stateless
public class WsSystemDao extends VersionDAO<WsSystem> implements WsSystemDAOLocal {

    private Logger logger = LoggerFactory.getLogger(WsSystemDao.class);

    /**
     * Milliseconds in one day, 24*60*60*1000 = 86,400,000; being a Long, it keeps the day
     * arithmetic in getBillIds in long range.
     */
    private final static Long msInDay = 24l*60*60*1000;
    @PersistenceContext(unitName = "PayControl-core-logic")
    private EntityManager em;

    /**
     * Maps SystemID to the epoch second of its last successful signature check. It is static, so
     * every bean instance shares the entries for the life of the class, and synchronized, as the
     * pooled beans use it from many threads.
     */
    private static Map<String, Long> signatureVerified = Collections.synchronizedMap(new HashMap<String, Long>());
    /**
     * Lifetime of a cached signature check in seconds, 10*60 = 600, compared against epoch seconds
     * in checkIfVerified.
     */
    private static final Long VERIFY_INTERVAL = 10*60l;

    /**
     * Used only by delete, to remove each user with its key records before the system itself.
     */
    @EJB
    private WsUserDAOLocal wsUserDAOLocal;

    /**
     * True only when the SystemID has a recorded check no older than VERIFY_INTERVAL. If it was
     * recorded at second 1000, a call at 1500 gives 900 > 1000, which is false, so it is still
     * verified; at 1700 it gives 1100 > 1000 and the check must be redone.
     */
    private Boolean checkIfVerified(String systemId) {
        if (!signatureVerified.containsKey(systemId)) return false;
        if (System.currentTimeMillis() / 1000l - VERIFY_INTERVAL > signatureVerified.get(systemId)) {
            return false;
        }
        return true;
    }

    @Override
    public WsSystem getElem(Object id) {
        // A missing system is returned as null without any check, and a system checked in the last
        // ten minutes skips the signature work below.
        WsSystem system = super.getElem(em, WsSystem.class, id);
        if (system == null) return system;
        if (checkIfVerified(system.getId())) return system;
        try {
            LogUtils.log(logger, String.format("Starting system signature verifying for SystemID %s", system.getId()));
            WsSystemProps props = system.getProperties();
            //Проверка подписи registerRequest
            byte[] registerRequest = props.getRegisterRequest().getBytes(StandardCharsets.UTF_8);
            LogUtils.log(logger, String.format("   --- registerRequest length is %d", registerRequest.length));
            // The stored request text is checked as UTF-8 bytes, and the same bytes are then
            // Base64-decoded to parse the request, so the stored value has to be Base64 text.
            PayControlServiceUtils.verifyCreateSystemRequestSignature(registerRequest);
            LogUtils.log(logger, "   --- registerRequest signature is valid");
            //Проверка SystemID в registerRequest
            RegisterSystemRequestWithSignature registerSystemRequestWS =
                    PayControlServiceUtils.getRegisterSystemRequest(Base64.decode(registerRequest));
            RegisterSystemRequest request = registerSystemRequestWS.getRequest();
            String systemId = request.getId();
            // The signed request must name the same SystemID as the stored record, so a valid
            // request stored on a different system is rejected.
            if (!systemId.equals(system.getId())) {
                ErrorUtils.throwSOAPFaultException(
                        ErrorUtils.mkError(ServiceError.REQUEST_SIGNATURE_NOT_VALID, "SystemID in registerRequest is not equals to registered SystemID")
                );
            }
            //Проверка BillingType в registerRequest
            Integer billingTypeReq = request.getBillingType();
            // The billing type in the signed request is compared with the stored one, and a
            // difference raises BILLING_TYPE_CORRUPTED.
            if (billingTypeReq != props.getBillingType()) {
                ErrorUtils.throwSOAPFaultException(
                        ErrorUtils.mkError(ServiceError.BILLING_TYPE_CORRUPTED, "Billing type corrupted")
                );
            }
            // Only a check that passes every step is cached; any failure leaves the map untouched,
            // so the next read verifies again.
            signatureVerified.put(system.getId(), System.currentTimeMillis()/1000l);
            LogUtils.log(logger, "   --- Signature successfully verified");
        } catch (DSVerificationException e) {
            // A failed signature check becomes a REQUEST_SIGNATURE_NOT_VALID fault rather than an
            // internal error.
            ErrorUtils.throwSOAPFaultException(
                    ErrorUtils.mkError(ServiceError.REQUEST_SIGNATURE_NOT_VALID, "System signature is not valid")
            );
        } catch (PCSoapFaultException e) {
            // A PCSoapFaultException is passed on unchanged instead of being turned into a
            // JAVA_INTERNAL_ERROR fault by the next catch.
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            // Any other failure, such as missing properties or a request that cannot be parsed, is
            // reported as JAVA_INTERNAL_ERROR with the exception text.
            ErrorUtils.throwSOAPFaultException(
                    ErrorUtils.mkError(
                            ServiceError.JAVA_INTERNAL_ERROR,
                            e.toString(),
                            logger, e
                    )
            );
        }
        return system;
    }

    @Override
    public List<WsSystem> getList(Map<String, Object> map) {
        return super.getList(em, WsSystem.class, map);
    }

    @Override
    @TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
    public WsSystem merge(WsSystem system) {
        // REQUIRES_NEW runs the merge in its own transaction, committed when this call returns,
        // apart from any transaction of the caller.
        return super.merge(em, system);
    }

    @Override
    public void remove(WsSystem system) {
        super.remove(em, system);
    }

    @Override
    public WsSystem getByName(String name) {
        WsSystem system = null;
        // Matches without regard to case after trimming both sides; because it uses like, a % or _
        // in the given name acts as a wildcard.
        String hql = "select t from WsSystem t where trim(lower(t.name)) like trim(lower(:tname))";
        try {
            // No match or several matches are logged and give null, so callers have to handle a
            // null result.
            system = (WsSystem)em.createQuery(hql).setParameter("tname", name).getSingleResult();
        } catch (NoResultException e) {
            logger.error("System with name {} not found", name);
        } catch (NonUniqueResultException e) {
            logger.error("There's more than one result with name {}", name);
        }
        return system;
    }

    @Override
    public Map<String, Object> getReportData(WsSystem system,
                                             Date dateFrom,
                                             Date dateTo,
                                             Date genDate,
                                             Integer billPeriod)
            throws UserBillDateCorruptedException {
        Map<String, Object> params = new HashMap<String, Object>();

        // Each named query in reportVars is bound to the same four parameters, and its single
        // result is stored under that query's name.
        for (String queriesName : reportVars) {
            Query q = em.createNamedQuery(queriesName);
            q.setParameter("system", system);
            q.setParameter("dateFrom", dateFrom);
            q.setParameter("dateTo", dateTo);
            q.setParameter("genDate", genDate);
            params.put(queriesName, q.getSingleResult());
            em.flush();
        }
        // Clearing detaches every managed entity, including the system passed in if it was
        // managed.
        em.clear();
        params.put("GEN_DATE", Formatters.WITHOUT_SECONDS.format(genDate));
        params.put("DATE_FROM", Formatters.WITHOUT_SECONDS.format(dateFrom));
        params.put("DATE_TO", Formatters.WITHOUT_SECONDS.format(dateTo));
        // The period is stored as display text with a day-unit suffix, so 30 gives "30 дн.".
        params.put("BILL_PERIOD", billPeriod + " дн.");
        // BILL_USER is the number of users that closeBillPeriod would stamp at genDate,
        // never-billed users included, since both use the same selection.
        List<String> userIds = getBillIds(system, billPeriod, genDate, true);
        params.put("BILL_USER", userIds.size());
        return params;
    }

    @Override
    public void closeBillPeriod(WsSystem system, Integer billPeriod, Date nDate) throws UserBillDateCorruptedException {
        String sql = "update WsUser u set u.billedDate = :nDate where u.id in (:ids)";
        // Uses the same selection as the report, so the users counted there are the ones that get
        // nDate here as their new billed date.
        List<String> billIds = getBillIds(system, billPeriod, nDate, true);
        // Skipped when no user qualifies, so no update runs with an empty id list.
        if (billIds.size() > 0) {
            em.createQuery(sql)
                    .setParameter("nDate", nDate)
                    .setParameter("ids", billIds)
                    .executeUpdate();
            // A bulk JPQL update bypasses the persistence context, so clearing drops managed
            // WsUser copies that still hold the old billed date.
            em.flush();
            em.clear();
        }
    }

    /**
     * Walks every user of the system and keeps the ids due for billing at nDate. A user created
     * after nDate is never taken, and neither is a deleted user whose billed date is epoch 0. A
     * user with a billed date is due once billedDate plus billPeriod days is before nDate and, if
     * deleted, also before its update date. A user without a billed date is taken only when
     * includeNotBilled is set. Example: a user billed on day 0 with a 30-day period is skipped at
     * nDate day 30 (equal) and taken at day 31.
     */
    private List<String> getBillIds(WsSystem system, Integer billPeriod, Date nDate, boolean includeNotBilled)
            throws UserBillDateCorruptedException {
        // The system's own last billed date bounds every user's billed date. A user billed later
        // than the system, or any billed user when the system has no billed date, throws
        // UserBillDateCorruptedException and ends the whole selection.
        Date systemLastBilledDate = system.getProperties().getBilledDate();
        String sql = "select " +
                "u.id, " +
                "u.billedDate, " +
                "u.deleted, " +
                "u.creationDate, " +
                "u.updateDate " +
                "from WsUser u where u.system = :system";
        List<Object[]> res = em.createQuery(sql)
                .setParameter("system", system)
                .getResultList();
        List<String> ids = new ArrayList<String>();
        // End date for users that are not deleted, so that only deleted users can be cut off by
        // their update date in the second check below.
        Date maxEndDate = new Date(4070908800000l);
        for (Object fields[] : res) {
            Date billedDate = (Date)fields[1];
            Boolean deleted = (Boolean)fields[2];
            Date creationDate = (Date)fields[3];
            Date endDate = (deleted) ? (Date)fields[4] : maxEndDate;
            if (creationDate.getTime() > nDate.getTime()) continue;//Если дата создания новее задаваемой даты отчёта - пропускаем
            //Если пользователь удалён и дата расчёта нулевая - пропускаем
            if (billedDate != null && billedDate.getTime() == 0l && deleted) continue;
            //Если дата последнего расчета не равна null
            if (billedDate != null) {
                //Если дата расчёта системы не задана или старше даты расчёта пользователя
                if ((systemLastBilledDate != null && systemLastBilledDate.getTime() < billedDate.getTime()) || systemLastBilledDate == null) {
                    //Даты расчёта повреждены
                    throw new UserBillDateCorruptedException();
                }
                // days*msInDay is computed in long because msInDay is a Long: 30 days is
                // 2,592,000,000 ms, beyond int range.
                Long nTime = billedDate.getTime();
                int days = billPeriod;
                Long nTimePlusDays = nTime + days*msInDay;
                //Timestamp больше заданной даты
                if (nTimePlusDays >= nDate.getTime()) {
                    //Не рассчитываем пользователя
                    continue;
                }
                //Пользователь уже был удалён до следующей даты расчёта
                if (nTimePlusDays >= endDate.getTime()) {
                    //Не рассчитываем пользователя
                    continue;
                }
                ids.add((String) fields[0]);//Добавили пользователя на расчёт
            }
            else {//Если billed DATE == null, то это обычный пользователь
                //Если нужно добавлять нерассчитанных юзеров
                if (includeNotBilled) {
                    ids.add((String) fields[0]);
                }
            }
        }
        // Detaches every managed entity before returning, so callers of getReportData and
        // closeBillPeriod continue with a cleared EntityManager.
        em.clear();
        return ids;
    }

    @Override
    public void delete(WsSystem system) {
        // Loads the system (the one passed in is detached) so the user list reflects the database
        // before each user is deleted through its own DAO, ahead of the system itself.
        system = em.find(WsSystem.class, system.getId());
        for (WsUser u : system.getUserList()) {
            this.wsUserDAOLocal.delete(u);
        }
        super.delete(em, system);
    }

    @Override
    public Long getActiveUsersCount(WsSystem system) {
        // The named query's single result is cast to Long, so it has to return exactly one numeric
        // count.
        Query query = em.createNamedQuery("ACTIVE_USERS_COUNT");
        query.setParameter("system", system);
        return (Long)query.getSingleResult();
    }

}
